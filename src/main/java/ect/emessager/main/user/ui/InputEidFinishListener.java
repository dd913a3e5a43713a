package ect.emessager.main.user.ui;

import android.view.View;

/**
 * Closes InputEidActivity when its cancel button is clicked.
 */
final class InputEidFinishListener implements View.OnClickListener {
	/**
	 * Activity closed when its cancel button is clicked.
	 */
	final InputEidActivity activity;

	InputEidFinishListener(InputEidActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
