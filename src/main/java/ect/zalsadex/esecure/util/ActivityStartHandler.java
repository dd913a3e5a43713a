/*
 * Shows, on this handler's thread, the Intent carried in a message's obj through the updater's
 * shared context, so that a worker thread can open an activity.
 */
package ect.zalsadex.esecure.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class ActivityStartHandler extends Handler {
    final AppUpdater owner;

    ActivityStartHandler(final AppUpdater aAppUpdater) {
        owner = aAppUpdater;
    }

    @Override
    public final void handleMessage(Message msg) {
        Intent intent = (Intent) msg.obj;
        // setFlags replaces any flags the Intent already had. NEW_TASK is needed because the
        // shared context may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUpdater.appContext.startActivity(intent);
        super.handleMessage(msg);
    }
}
