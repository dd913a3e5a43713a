/*
 * Handles the save button of AmendLockPassword2Activity: it reads its two fields, rejects either
 * one being shorter than three characters, rejects a mismatch, and otherwise stores the new value
 * encrypted under ESECURE_KEY_0020 and closes the screen.
 */
package programme.secure.ui;

import android.view.View;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.PrefsStore;

final class AmendPasswordSaveListener implements View.OnClickListener {
	final AmendLockPassword2Activity activity;

	AmendPasswordSaveListener(AmendLockPassword2Activity activity) {
	  this.activity = activity;
	}

	@Override
	public final void onClick(View view){
		String newPassword = activity.confirmInput.getText().toString();
		String newPassword2 = activity.passwordInput.getText().toString();
		// Length is checked before equality, so "12" against "13" reports too short rather than a
		// mismatch.
		if(newPassword.length()>=3 && newPassword2.length()>=3){
			 if(!newPassword.equals(newPassword2)){
				 Toast.makeText(activity, R.string.password_wrong, 2*1000).show();
			 }else if(newPassword.equals(newPassword2)){
				    PrefsStore.putEncryptedString("ESECURE_KEY_0020", newPassword);
					activity.finish();
					Toast.makeText(activity, R.string.set_password_success, 2*1000).show();
			 }
		 }else{
			 Toast.makeText(activity, R.string.input_password_too_short, 2*1000).show();
		 }

		
		
	}
}
