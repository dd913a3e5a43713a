package ect.emessager.main.user.ui;

import android.view.View;

/**
 * Closes RetrieveEidActivity when its cancel button is clicked.
 */
final class RetrieveEidFinishListener implements View.OnClickListener {
	/**
	 * Activity finished when its cancel button is clicked.
	 */
	final RetrieveEidActivity activity;

	RetrieveEidFinishListener(RetrieveEidActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
