package ect.zalsadex.esecure.ui;

import android.widget.CompoundButton;

import ect.zalsadex.esecure.util.PrefsStore;

/**
 * The "password on" switch: "ESECURE_KEY_0000", which SuperActivity reads before it asks for the
 * password again after a suspend.
 */
final class ModifySecurePasswordCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final ModifySecurePassword activity;

	ModifySecurePasswordCheckedListener(ModifySecurePassword modifySecurePassword) {
		activity = modifySecurePassword;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Written on every change, on or off, so the stored flag always matches the switch.
		PrefsStore.putBoolean("ESECURE_KEY_0000", isChecked);
	}
}
