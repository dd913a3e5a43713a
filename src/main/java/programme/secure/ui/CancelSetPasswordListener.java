/*
 * Closes SetlockPrPasswordActivity when its cancel button is clicked; nothing typed into its
 * fields is stored.
 */
package programme.secure.ui;

import android.view.View;

final class CancelSetPasswordListener implements View.OnClickListener {
	final SetlockPrPasswordActivity activity;

	CancelSetPasswordListener(SetlockPrPasswordActivity activity) {
	  this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}
}
