package ect.zalsadex.esecure.ui;

import android.view.View;

import ect.zalsadex.esecure.view.MySettingRelativeLayout;

/**
 * A tap on a quick-access row chooses that row.
 */
final class QuickAccessClickListener implements View.OnClickListener {
	final QuickAccessActivity activity;

	QuickAccessClickListener(QuickAccessActivity quickAccessActivity) {
		activity = quickAccessActivity;
	}

	/**
	 * Every view given this listener must be a MySettingRelativeLayout, or the cast throws.
	 */
	@Override
	public final void onClick(View v) {
		((MySettingRelativeLayout) v).setChecked(true);
	}
}
