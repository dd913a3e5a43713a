package ect.emessager.main.user.ui;

import android.view.View;

/**
 * Listener of the confirm button on InputEidActivity; does nothing.
 */
final class InputEidNoOpListener implements View.OnClickListener {
	/**
	 * Held but not used by the empty onClick.
	 */
	final InputEidActivity activity;

	InputEidNoOpListener(InputEidActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
	}
}
