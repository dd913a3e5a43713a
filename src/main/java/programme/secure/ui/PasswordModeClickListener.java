/*
 * Handles the shared click listener of SetlockPrPasswordActivity: the two change-code buttons
 * toggle every password field between phone and plain key input, the verify OK button compares the
 * typed value with the activity's savedPassword and, on a match, reveals the set-password panel,
 * and the verify cancel button closes the screen.
 */
package programme.secure.ui;

import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import ect.zalsadex.esecure.R;

final class PasswordModeClickListener implements View.OnClickListener {
	final SetlockPrPasswordActivity activity;

	PasswordModeClickListener(SetlockPrPasswordActivity activity) {
	  this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		switch (view.getId()) {
		default:
				break;
		case R.id.imb_change_code_1:
		case R.id.imb_change_code_2:
			// Switches all three fields between the plain and phone key listeners. inputMode
			// tracks the input type of the active one.
			if(activity.inputMode == InputType.TYPE_CLASS_PHONE){
				activity.passwordInput.setKeyListener(SetlockPrPasswordActivity.plainKeyListener);
				activity.passwordAgainInput.setKeyListener(SetlockPrPasswordActivity.plainKeyListener);
				activity.verifyPasswordInput.setKeyListener(SetlockPrPasswordActivity.plainKeyListener);
				activity.inputMode = InputType.TYPE_CLASS_TEXT;
			}else if(activity.inputMode == InputType.TYPE_CLASS_TEXT){
				activity.passwordInput.setKeyListener(SetlockPrPasswordActivity.phoneKeyListener);
				activity.passwordAgainInput.setKeyListener(SetlockPrPasswordActivity.phoneKeyListener);
				activity.verifyPasswordInput.setKeyListener(SetlockPrPasswordActivity.phoneKeyListener);
				activity.inputMode = InputType.TYPE_CLASS_PHONE;
			}
			break;
		case R.id.btn_verify_password_ok:
			// Nothing happens while savedPassword is empty. The typed value is trimmed but
			// savedPassword is not, so " 1234 " matches a stored "1234".
			if(!"".equals(activity.savedPassword) &&
					  activity.verifyPasswordInput.getText().toString().trim().equals(activity.savedPassword)){
				SetlockPrPasswordActivity.showVerifyState(activity, LockVerifyState.OK);
			}else if(!"".equals(activity.savedPassword)
					&& !activity.verifyPasswordInput.getText().toString().trim().equals(activity.savedPassword)){
				// A mismatch only shows a toast; no visibility changes, so the verify panel stays
				// up for another try.
				Toast.makeText(activity, R.string.password_input_error, 2*1000).show();
			}
			break;
		case R.id.btn_verify_password_cancel:
			activity.finish();
			break;
		}
	}
}
