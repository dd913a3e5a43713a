/*
 * Removes the update notification on this handler's thread, using msg.arg1 as the notification id.
 * Does nothing until NotificationHandler has set the manager.
 */
package ect.zalsadex.esecure.util;

import android.os.Handler;
import android.os.Message;

final class CancelHandler extends Handler {
    final AppUpdater owner;

    CancelHandler(final AppUpdater aAppUpdater) {
        owner = aAppUpdater;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (owner.notificationManager != null) {
            owner.notificationManager.cancel(msg.arg1);
        }
    }
}
