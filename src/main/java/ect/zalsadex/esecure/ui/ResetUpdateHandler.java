/*
 * Hides the update screen's progress bar and cancel button whenever any message arrives. The
 * message's content is ignored, so only its arrival matters.
 */
package ect.zalsadex.esecure.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * A download ended: its progress bar and cancel button go.
 */
final class ResetUpdateHandler extends Handler {
    final PreferenceActivity_CheckUpdate activity;

    ResetUpdateHandler(PreferenceActivity_CheckUpdate activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.progressBar.setVisibility(View.GONE);
        activity.cancelButton.setVisibility(View.GONE);
    }
}
