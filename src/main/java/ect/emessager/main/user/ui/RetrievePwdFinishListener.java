package ect.emessager.main.user.ui;

import android.view.View;

/**
 * Closes retrievePwdActivity when its cancel button is clicked.
 */
final class RetrievePwdFinishListener implements View.OnClickListener {
	/**
	 * Activity finished when its cancel button is clicked.
	 */
	final retrievePwdActivity activity;

	RetrievePwdFinishListener(retrievePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
