/*
 * Closes AmendLockPasswordActivity on click, leaving the stored password and the old-password
 * check untouched.
 */
package programme.secure.ui;

import android.view.View;

final class CloseAmendListener implements View.OnClickListener {
	final AmendLockPasswordActivity activity;

	CloseAmendListener(AmendLockPasswordActivity activity) {
	  this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}
}
