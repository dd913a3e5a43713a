package ect.zalsadex.esecure.ui;

import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.view.OnSettingChangedListener;

/**
 * On the function row: once it is chosen, the photo row is cleared and "ESECURE_KEY_0006" becomes
 * true. A row that is cleared does nothing, or the two rows would clear each other in turn.
 */
final class QuickAccessFunctionChosenListener implements OnSettingChangedListener {
	final QuickAccessActivity activity;

	QuickAccessFunctionChosenListener(QuickAccessActivity quickAccessActivity) {
		activity = quickAccessActivity;
	}

	@Override
	public final void onSettingChanged(boolean checked) {
		if (checked) {
			// The photo row is cleared first. Its listener acts only on true, so clearing it
			// cannot bounce back to this row.
			activity.photoItemLayout.setChecked(false);
			PrefsStore.putBoolean("ESECURE_KEY_0006", true);
		}
	}
}
