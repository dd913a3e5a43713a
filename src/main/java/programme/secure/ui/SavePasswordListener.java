/*
 * Handles the save button of SetlockPrPasswordActivity: both entries must have at least three
 * characters and be equal, and then the value is written encrypted to PrefsStore under
 * ESECURE_KEY_0020, a success toast is shown and the screen closes.
 */
package programme.secure.ui;

import android.view.View;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.PrefsStore;

final class SavePasswordListener implements View.OnClickListener {
	final SetlockPrPasswordActivity activity;

	SavePasswordListener(SetlockPrPasswordActivity activity) {
	  this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		String newPassword = activity.passwordInput.getText().toString();
		String newPassword2 = activity.passwordAgainInput.getText().toString();
		
		 // No trimming is done, so spaces count toward the minimum; "123" against "124" passes the
		 // length check and then reports a mismatch.
		 if(newPassword.length()>=3 && newPassword2.length()>=3){
			 if(!newPassword.equals(newPassword2)){
				 Toast.makeText(activity, R.string.password_no_equals, 2*1000).show();
			 }else if(newPassword.equals(newPassword2)){
				    PrefsStore.putEncryptedString("ESECURE_KEY_0020", newPassword2);
					Toast.makeText(activity, R.string.set_password_success, 2*1000).show();
					activity.finish();
			 }
		 }else{
			 Toast.makeText(activity, R.string.input_password_too_short, 2*1000).show();
		 }
		
	}
}
