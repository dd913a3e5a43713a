/*
 * Closes the settings screen on a dialog click and gives its caller a result intent flagged
 * isexit.
 */
package ect.zalsadex.esecure;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * 退出设置，并返回isexit结果
 */
final class SettingExitListener implements
		android.content.DialogInterface.OnClickListener {

	final SettingAll activity;

	SettingExitListener(SettingAll settingAll) {
		activity = settingAll;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The result reaches the caller only if it started this activity for a result.
		final Intent intent = new Intent();
		intent.putExtra("isexit", true);
		// The caller receives isexit=true with RESULT_OK.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		return;
	}

}
