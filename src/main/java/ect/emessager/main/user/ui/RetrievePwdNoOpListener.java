package ect.emessager.main.user.ui;

import android.view.View;

/**
 * Listener of the confirm button on retrievePwdActivity; does nothing.
 */
final class RetrievePwdNoOpListener implements View.OnClickListener {
	/**
	 * Held but not used by the empty onClick.
	 */
	final retrievePwdActivity activity;

	RetrievePwdNoOpListener(retrievePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
	}
}
