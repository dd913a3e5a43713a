/*
 * Sends a click on the unlock prompt's home button to UnstallLockActivity.exitToHome, the same
 * path the back key takes.
 */
package programme.secure.ui;

import android.view.View;

final class HomeButtonListener implements View.OnClickListener {
	final UnstallLockActivity activity;

	HomeButtonListener(UnstallLockActivity activity) {
	  this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.exitToHome();
	}
}
