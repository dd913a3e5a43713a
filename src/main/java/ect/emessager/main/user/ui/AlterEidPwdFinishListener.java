package ect.emessager.main.user.ui;

import android.view.View;

/**
 * this object is used to cancel the alter operation.
 * when Cancel button on AlterEidPwd is clicked, this object will be used.
 * 
 */
final class AlterEidPwdFinishListener implements View.OnClickListener {
	/**
	 * Activity closed when the cancel button is clicked.
	 */
	final AlterEidPwdActivity activity;

	AlterEidPwdFinishListener(AlterEidPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
