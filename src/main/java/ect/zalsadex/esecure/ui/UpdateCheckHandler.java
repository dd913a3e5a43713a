package ect.zalsadex.esecure.ui;

import android.os.Handler;
import android.os.Message;

/**
 * The "connecting" dialog of a manual check was cancelled: the check button comes back.
 */
final class UpdateCheckHandler extends Handler {
    final PreferenceActivity_CheckUpdate activity;

    UpdateCheckHandler(PreferenceActivity_CheckUpdate activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Any message triggers this, whatever its what or obj.
        activity.sendFinishMessage();
    }
}
