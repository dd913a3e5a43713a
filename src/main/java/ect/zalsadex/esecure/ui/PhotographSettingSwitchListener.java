package ect.zalsadex.esecure.ui;

import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.view.OnSettingChangedListener;

/**
 * Stores the switch of the action after a photograph under "ESECURE_KEY_0007".
 */
final class PhotographSettingSwitchListener implements OnSettingChangedListener {
	final PhotographSettingActivity activity;

	PhotographSettingSwitchListener(PhotographSettingActivity photographSettingActivity) {
		activity = photographSettingActivity;
	}

	@Override
	public final void onSettingChanged(boolean checked) {
		// Stored on every change, so the preference always follows the switch.
		PrefsStore.putBoolean("ESECURE_KEY_0007", checked);
	}
}
