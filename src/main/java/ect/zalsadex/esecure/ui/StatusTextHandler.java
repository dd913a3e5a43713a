package ect.zalsadex.esecure.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the text of the message (a String) on the check button.
 */
final class StatusTextHandler extends Handler {
    final PreferenceActivity_CheckUpdate activity;

    StatusTextHandler(PreferenceActivity_CheckUpdate activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // obj must be a String or null; any other type throws ClassCastException. TextView shows
        // null as empty text.
        activity.checkUpdateSoftText.setText((String) msg.obj);
    }
}
