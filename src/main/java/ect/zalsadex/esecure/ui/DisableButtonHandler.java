/*
 * Handler that greys out the check button and hides the summary text on its looper's thread;
 * EnableButtonHandler undoes both. It ignores the message content.
 */
package ect.zalsadex.esecure.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * A download is running: no new check meanwhile.
 */
final class DisableButtonHandler extends Handler {
    final PreferenceActivity_CheckUpdate activity;

    DisableButtonHandler(PreferenceActivity_CheckUpdate activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.checkUpdateSoftText.setEnabled(false);
        activity.handSummaryText.setVisibility(View.GONE);
    }
}
