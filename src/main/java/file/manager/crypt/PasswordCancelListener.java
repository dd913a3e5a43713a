/*
 * Cancel button of DecryptSession's dialog. Only while the context activity is not finishing, it
 * dismisses the dialog and resets the session, dropping the key and queued paths.
 */
package file.manager.crypt;

import android.app.Activity;
import android.content.DialogInterface;

import ect.zalsadex.esecure.util.AppUtil;

final class PasswordCancelListener implements DialogInterface.OnClickListener {
    final DecryptSession owner;
    
    PasswordCancelListener(final DecryptSession listener) {
	super();
	
	this.owner = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
	AppUtil.setDialogShowing(true, owner.dialog);
	if (null != DecryptSession.context && (!((Activity) DecryptSession.context).isFinishing())) {
		dialog.dismiss();
		owner.reset();
	}
    }
}
