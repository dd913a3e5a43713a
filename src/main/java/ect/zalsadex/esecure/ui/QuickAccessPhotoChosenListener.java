package ect.zalsadex.esecure.ui;

import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.view.OnSettingChangedListener;

/**
 * On the photo row: once it is chosen, the function row is cleared and "ESECURE_KEY_0006" becomes
 * false.
 */
final class QuickAccessPhotoChosenListener implements OnSettingChangedListener {
	final QuickAccessActivity activity;

	QuickAccessPhotoChosenListener(QuickAccessActivity quickAccessActivity) {
		activity = quickAccessActivity;
	}

	@Override
	public final void onSettingChanged(boolean checked) {
		if (checked) {
			// If clearing the function row notifies its listener, that listener acts only on true,
			// so this does not loop.
			activity.functionItemLayout.setChecked(false);
			PrefsStore.putBoolean("ESECURE_KEY_0006", false);
		}
	}
}
