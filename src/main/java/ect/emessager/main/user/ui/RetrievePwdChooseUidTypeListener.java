/*
 * One instance is bound to each type button of the chooser, and the clicked view's id picks the
 * uid type value that is sent.
 */
package ect.emessager.main.user.ui;

import android.content.Intent;
import android.view.View;

import ect.emessager.serve.IdRes;

/**
 * Opens retrievePwdActivity with the chosen uid type and closes the chooser.
 */
final class RetrievePwdChooseUidTypeListener implements View.OnClickListener {
	final retrievePwdChooseUidActivity activity;

	RetrievePwdChooseUidTypeListener(retrievePwdChooseUidActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Ids map to values as follows: uidTypeOneButton sends 1, uidTypeTwoButton sends 2 and
		// uidTypeThreeButton sends 3. For example, clicking the second button starts
		// retrievePwdActivity with uidType=2. uidCancelButton and any other id start nothing.
		int id = view.getId();

		if (id == IdRes.uidTypeOneButton) {
			Intent intent = new Intent();
			intent.setClass(activity, retrievePwdActivity.class);
			intent.putExtra("uidType", 1);
			activity.startActivity(intent);
		} else if (id == IdRes.uidTypeTwoButton) {
			Intent intent = new Intent();
			intent.setClass(activity, retrievePwdActivity.class);
			intent.putExtra("uidType", 2);
			activity.startActivity(intent);
		} else if (id == IdRes.uidTypeThreeButton) {
			Intent intent = new Intent();
			intent.setClass(activity, retrievePwdActivity.class);
			intent.putExtra("uidType", 3);
			activity.startActivity(intent);
		} else if (id == IdRes.uidCancelButton) {
		}
		
		// This runs for every id, so the chooser closes whether or not an activity was started.
		activity.finish();
	}
}
