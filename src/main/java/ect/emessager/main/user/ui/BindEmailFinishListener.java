package ect.emessager.main.user.ui;

import android.view.View;

/**
 * Closes BindEmailActivity when its cancel button is clicked.
 */
final class BindEmailFinishListener implements View.OnClickListener {
	/**
	 * Activity closed when its cancel button is clicked.
	 */
	final BindEmailActivity activity;

	BindEmailFinishListener(BindEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
