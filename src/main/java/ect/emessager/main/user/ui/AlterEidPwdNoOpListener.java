package ect.emessager.main.user.ui;

import android.view.View;

/**
 * Listener of the confirm button on AlterEidPwdActivity; does nothing.
 */
final class AlterEidPwdNoOpListener implements View.OnClickListener {
	/**
	 * Kept so the listener is tied to its screen; onClick does not use it.
	 */
	final AlterEidPwdActivity activity;

	AlterEidPwdNoOpListener(AlterEidPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
	}
}
