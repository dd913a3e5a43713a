/*
 * Checks the old password on AmendLockPasswordActivity against SecurePrefs key ESEC10030 and, on a
 * match, replaces that screen with AmendLockPassword2Activity; otherwise it shows an error toast.
 */
package programme.secure.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.SecurePrefs;

final class VerifyOldPasswordListener implements View.OnClickListener {
	final AmendLockPasswordActivity activity;

	VerifyOldPasswordListener(AmendLockPasswordActivity activity) {
	  this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		String oldPassword = activity.confirmInput.getText().toString();
		String storedPassword = SecurePrefs.getString("ESEC10030", "");
		// Blank or whitespace-only input is rejected even when the stored value is equal, e.g.
		// stored "" and input "".
		if(storedPassword.equals(oldPassword) && !oldPassword.trim().equals("")){
			activity.startActivity(new Intent(activity, AmendLockPassword2Activity.class));
			activity.finish();
		}else{
			Toast.makeText(activity, activity.getString(R.string.password_is_error), 2*1000).show();
		}
		
	}
}
