/*
 * On each click, writes the mobile-data check box's current state into the default shared
 * preferences under "MUMM_10020". commit() writes synchronously, so the value is stored by the
 * time onClick returns.
 */
package ect.zalsadex.esecure.ui;

import android.preference.PreferenceManager;
import android.view.View;

/**
 * Saves the mobile-data auto-download check box.
 */
final class SaveMobileAutoUpdateListener implements View.OnClickListener {
    final PreferenceActivity_CheckUpdate activity;

    SaveMobileAutoUpdateListener(PreferenceActivity_CheckUpdate activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("MUMM_10020", activity.gprsCheckBox.isChecked()).commit();
    }
}
