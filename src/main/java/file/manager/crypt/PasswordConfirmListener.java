/*
 * Positive button of DecryptSession's dialog. An empty field shows a toast, marks the dialog state
 * false and leaves the queue as it is. Otherwise the trimmed text is wrapped by KeyHelper.wrapKey
 * and stored as the session key before a DecryptTask thread starts, since that task reads the key
 * and the pending paths from the session.
 */
package file.manager.crypt;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.AppUtil;

final class PasswordConfirmListener implements DialogInterface.OnClickListener {
	private final EditText passwordField;
	
	final DecryptSession owner;
	
	PasswordConfirmListener(final DecryptSession owner, final EditText et) {
		this.owner = owner;
		this.passwordField = et;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		if (passwordField.getText().toString().equals("")) {
			Toast.makeText(DecryptSession.context,
					DecryptSession.context.getString(R.string.null_password),
					2000).show();
			
			AppUtil.setDialogShowing(false, owner.dialog);
		} else {
		    owner.key = KeyHelper.wrapKey(passwordField.getText().toString()
					.trim());
			// Use new thread to decrypt.
			new Thread(new DecryptTask(this)).start();
			AppUtil.setDialogShowing(true, owner.dialog);
			if (null != DecryptSession.context && (!((Activity) DecryptSession.context).isFinishing())) {
				dialog.dismiss();
			}
		}
	}
}
