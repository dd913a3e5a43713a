/*
 * Bound to the chooser's uidCancelButton in its onCreate. A click only finishes the chooser,
 * without opening retrievePwdActivity.
 */
package ect.emessager.main.user.ui;

import android.view.View;

/**
 * Closes retrievePwdChooseUidActivity when its cancel button is clicked.
 */
final class RetrievePwdChooseUidFinishListener implements View.OnClickListener {
	final retrievePwdChooseUidActivity activity;

	RetrievePwdChooseUidFinishListener(retrievePwdChooseUidActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
