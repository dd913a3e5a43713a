/*
 * Closes AmendLockPassword2Activity when its cancel control is clicked, without saving anything.
 */
package programme.secure.ui;

import android.view.View;

final class CancelAmendListener implements View.OnClickListener {
	final AmendLockPassword2Activity activity;

	CancelAmendListener(AmendLockPassword2Activity activity) {
	  this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}
}
