/*
 * Checks the value typed into UnstallLockActivity against a stored password and closes the prompt
 * on a match.
 */
package programme.secure.ui;

import android.view.View;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.SecurePrefs;

import programme.secure.service.BootStrapStartUpService;

final class UnlockConfirmListener implements View.OnClickListener {
	final UnstallLockActivity activity;

	UnlockConfirmListener(UnstallLockActivity activity) {
	  this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String antiTheftPassword = "";
		// The SecurePrefs ESEC10030 value is a fallback read only when no ESECURE_KEY_0020 value
		// exists, so a stored custom password is the only one accepted.
		String unstallPassword = PrefsStore.getEncryptedString("ESECURE_KEY_0020", "");
		if("".equals(unstallPassword)){
			antiTheftPassword = SecurePrefs.getString("ESEC10030", "");
		}
		
		String inputPassword = activity.passwordInput.getText().toString();
		// With ESECURE_KEY_0017 false, the click does nothing.
		if (PrefsStore.getBoolean("ESECURE_KEY_0017", false) ) {
			// Fails unless the input equals a non-empty stored password. Example: stored "1234"
			// and input "1234" reach the else branch; with both values empty no input passes, and
			// an empty input then shows no toast.
			if(("".equals(unstallPassword) || 
					(!"".equals(unstallPassword) && !inputPassword.equals(unstallPassword))) 
					&& ("".equals(antiTheftPassword) || 
							(!"".equals(antiTheftPassword) && !inputPassword.equals(antiTheftPassword)))){
				if(!inputPassword.equals(antiTheftPassword))
			       	Toast.makeText(this.activity, activity.getString(R.string.password_input_error), 2*1000).show();
			}else{
				// Clears the service's armed flag before closing, so the prompt is not raised
				// again straight away.
				BootStrapStartUpService.uninstallLockArmed = false;
				activity.finish();
			}
		}
	}
}
