/*
 * Main-looper handler owned by a FileCipher. A message with what 0x1 and a path in obj makes it
 * build the password dialog and keep it in FileCipher.dialog. The confirm listener receives that
 * path, so the file is decrypted with the typed password. Other message codes are ignored.
 */
package file.manager.crypt;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.KeyListeners;
import ect.zalsadex.esecure.view.AlertDialogBuilder;

//Define the Handler responsible for running in the main thread
final class PasswordHandler extends Handler {

	final FileCipher owner;
	
	PasswordHandler(final FileCipher cipher, final Looper looper) {
	    super(looper);
	    
	    this.owner = cipher;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0x1:
				// obj must be a String path, and FileCipher.context must already be an Activity,
				// since it inflates the layout and is cast below.
				final String path = (String) msg.obj;
				
				LinearLayout dialogView = (LinearLayout) LayoutInflater.from(FileCipher.context).inflate(
						R.layout.decrypt_dialog, null);
				EditText et = (EditText) dialogView
				.findViewById(R.id.edt_confirmation_pw);
				et.setKeyListener(KeyListeners.phoneKeyListener);
				owner.dialog = new AlertDialogBuilder(FileCipher.context)
					.setTitle(FileCipher.context.getString(R.string.action_show))
					.setView(dialogView)
					.setMessage(FileCipher.context.getString(R.string.esecure_pw_fault))
					.setPositiveButton(FileCipher.context.getString(R.string.okay_action),
						new HandlerConfirmListener(this,et,path))
					.setNegativeButton(FileCipher.context.getString(R.string.cancel_action),
						new HandlerCancelListener(this)).create();
					
					// The dialog is always created, but it is shown only while the activity is not
					// finishing.
					if (null != FileCipher.context && (!((Activity) FileCipher.context).isFinishing())) {
						owner.dialog.show();
					}
				break;
			default:
				break;
		}
	    super.handleMessage(msg);
	}
}
