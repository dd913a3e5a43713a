/*
 * Handles the dialog button: stores false under the "MUMM_10019" boolean in the default shared
 * preferences, then closes the hosting activity.
 */
package ect.zalsadex.esecure.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * 提示自动下载的dialog按钮
 *
 */
final class AlertAutoDownloadClickListener implements View.OnClickListener {

    final AlertAutoDownloadActivity activity;

    /**
     * 构造函数
     * @param activity AlertAutoDownloadActivity
     */
    AlertAutoDownloadClickListener(
    		final AlertAutoDownloadActivity activity) {
       this.activity = activity;
    }

	@Override
	public final void onClick(final View v) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(activity);

		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("MUMM_10019", false);
		// commit() writes synchronously, so the flag is saved before finish() ends the activity.
		editor.commit();
		activity.finish();
	}
}
