/*
 * Cancel button of PasswordHandler's dialog. It records the dialog state through AppUtil and
 * dismisses the dialog only while FileCipher's context activity is not finishing.
 */
package file.manager.crypt;

import android.app.Activity;
import android.content.DialogInterface;

import ect.zalsadex.esecure.util.AppUtil;

final class HandlerCancelListener implements DialogInterface.OnClickListener {
    final PasswordHandler owner;
    
    HandlerCancelListener(final PasswordHandler listener) {
	super();
	
	this.owner = listener;
    }
    
    public void onClick(DialogInterface dialog, int which) {
	AppUtil.setDialogShowing(true, owner.owner.dialog);
	if (null != FileCipher.context
				&& (!((Activity) FileCipher.context).isFinishing())) {
	    dialog.dismiss();
	}
    }
}
