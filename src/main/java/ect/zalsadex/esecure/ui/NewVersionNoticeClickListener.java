package ect.zalsadex.esecure.ui;

import android.view.View;

/**
 * The new-version notice: a tap checks again, which offers the download.
 */
final class NewVersionNoticeClickListener implements View.OnClickListener {
    final PreferenceActivity_CheckUpdate activity;

    NewVersionNoticeClickListener(PreferenceActivity_CheckUpdate activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Passes checkUpdateSoftText so onClick takes the manual-check branch, with its network
        // test and progress dialog.
        activity.onClick(activity.checkUpdateSoftText);
    }
}
