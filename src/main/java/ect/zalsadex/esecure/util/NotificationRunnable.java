/*
 * Posts notification 77 again with the AppUpdater's current notification, so the RemoteViews
 * changes made by updateProgress become visible. It runs through progressHandler.
 */
package ect.zalsadex.esecure.util;

final class NotificationRunnable implements Runnable {
    final AppUpdater owner;

    NotificationRunnable(final AppUpdater aAppUpdater) {
        owner = aAppUpdater;
    }

    @Override
    public final void run() {
        owner.notificationManager.notify(77,
                owner.notification);
    }
}
