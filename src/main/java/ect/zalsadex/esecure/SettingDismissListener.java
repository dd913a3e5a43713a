/*
 * Dismisses the settings screen's dialog on any button; which is ignored.
 */
package ect.zalsadex.esecure;

import android.content.DialogInterface;

final class SettingDismissListener implements
		android.content.DialogInterface.OnClickListener {

	final SettingAll activity;

	SettingDismissListener(SettingAll settingAll) {
		activity = settingAll;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
