package ect.zalsadex.esecure.ui;

import android.view.View;

/**
 * A tap on the row turns the switch over.
 */
final class PhotographSettingClickListener implements View.OnClickListener {
	final PhotographSettingActivity activity;

	PhotographSettingClickListener(PhotographSettingActivity photographSettingActivity) {
		activity = photographSettingActivity;
	}

	@Override
	public final void onClick(View v) {
		// Only the switch state changes here; this listener stores nothing itself.
		activity.photographItem.setChecked(!activity.photographItem.isChecked());
	}
}
