/*
 * Positive button of PasswordHandler's dialog. An empty field shows a toast and marks the dialog
 * state false. Otherwise the trimmed text is wrapped into header form, stored in
 * FileCipher.password, and a HandlerDecryptTask decrypts the path on a new thread.
 */
package file.manager.crypt;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.AppUtil;

final class HandlerConfirmListener implements DialogInterface.OnClickListener {
    final PasswordHandler owner;
    
    private final EditText passwordField;
    private final String path;
    
    HandlerConfirmListener(final PasswordHandler listener, final EditText et, final String path) {
	super();
	
	this.owner = listener;
	this.passwordField = et;
	this.path = path;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
	if (passwordField.getText().toString().equals("")) {
		Toast.makeText(FileCipher.context,
				FileCipher.context.getString(R.string.null_password),
				2000).show();
		
		AppUtil.setDialogShowing(false, owner.owner.dialog);
	} else {
	    // The password is stored before the thread starts, because HandlerDecryptTask reads it
	    // from this same FileCipher.
	    owner.owner.password = KeyHelper.wrapKey(passwordField.getText().toString()
				.trim());
		// Use new thread to decrypt.
	    new Thread(new HandlerDecryptTask(this, path)).start();
		AppUtil.setDialogShowing(true, owner.owner.dialog);
		if (null != FileCipher.context
				&& (!((Activity) FileCipher.context).isFinishing())) {
			dialog.dismiss();
		}
	}
    }
}
