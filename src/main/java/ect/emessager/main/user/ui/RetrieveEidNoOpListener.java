package ect.emessager.main.user.ui;

import android.view.View;

/**
 * Listener of the confirm button on RetrieveEidActivity; does nothing.
 */
final class RetrieveEidNoOpListener implements View.OnClickListener {
	/**
	 * Held but not used by the empty onClick.
	 */
	final RetrieveEidActivity activity;

	RetrieveEidNoOpListener(RetrieveEidActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
	}
}
