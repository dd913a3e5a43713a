/*
 * Handler that enables the check button and shows the summary text again on its looper's thread,
 * undoing DisableButtonHandler. It ignores the message content.
 */
package ect.zalsadex.esecure.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * A check or download ended: the check button works again.
 */
final class EnableButtonHandler extends Handler {
    final PreferenceActivity_CheckUpdate activity;

    EnableButtonHandler(PreferenceActivity_CheckUpdate activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.checkUpdateSoftText.setEnabled(true);
        activity.handSummaryText.setVisibility(View.VISIBLE);
    }
}
