/*
 * On each click, writes the Wi-Fi check box's current state into the default shared preferences
 * under "MUMM_10019". commit() writes synchronously, so the value is stored by the time onClick
 * returns.
 */
package ect.zalsadex.esecure.ui;

import android.preference.PreferenceManager;
import android.view.View;

/**
 * Saves the Wi-Fi auto-download check box.
 */
final class SaveWifiAutoUpdateListener implements View.OnClickListener {
    final PreferenceActivity_CheckUpdate activity;

    SaveWifiAutoUpdateListener(PreferenceActivity_CheckUpdate activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("MUMM_10019", activity.wifiCheckBox.isChecked()).commit();
    }
}
