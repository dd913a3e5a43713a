package ect.zalsadex.esecure.ui;

import android.view.View;

import ect.zalsadex.esecure.util.AppUpdater;

/**
 * Cancels the running download (as the notification's cancel screen does).
 */
final class CancelDownloadClickListener implements View.OnClickListener {
    final PreferenceActivity_CheckUpdate activity;

    CancelDownloadClickListener(PreferenceActivity_CheckUpdate activity) {
        this.activity = activity;
    }

    /**
     * Only raises the shared cancelled flag. The held activity is not used here.
     */
    @Override
    public final void onClick(View v) {
        AppUpdater.cancelled = true;
    }
}
