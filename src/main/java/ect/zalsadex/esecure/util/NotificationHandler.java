/*
 * Builds or refreshes the ongoing download notification when DownloadTask sends its start message.
 * It chooses the source text from msg.what and two preferences, and reuses the notification,
 * cancel intent and RemoteViews stored on AppUpdater across downloads. It resets the progress
 * display and posts the notification under id 77. Creating progressHandler last is the signal
 * DownloadTask waits for before it starts downloading.
 */
package ect.zalsadex.esecure.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.ui.CancelUpdateActivity;

final class NotificationHandler extends Handler {
    final AppUpdater owner;

    NotificationHandler(final AppUpdater aAppUpdater) {
        owner = aAppUpdater;
    }

    @Override
    public final void handleMessage(Message msg) {
        int icon = R.drawable.update_icon;
        String downloadType = AppUpdater.appContext.getString(R.string.curdownloader);

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(AppUpdater.appContext);
        // Only automatic downloads (what 0) change the default text. The first preference plus
        // Wi-Fi gives the Wi-Fi text; otherwise the second preference plus mobile data gives the
        // other text. For example, what 1 keeps the default text.
        if (sharedPreferences.getBoolean("MUMM_10019", true) ||
                sharedPreferences.getBoolean("MUMM_10020", false) ||
                msg.what != 0) {

            if (sharedPreferences.getBoolean("MUMM_10019", true) &&
                    NetworkUtils.isWifiConnected(AppUpdater.appContext) &&
                    msg.what == 0) {
                downloadType = AppUpdater.appContext.getString(R.string.wifi_status_auto_download);
            } else if (sharedPreferences.getBoolean("MUMM_10020", false) &&
                    NetworkUtils.isMobileConnected(AppUpdater.appContext) &&
                    msg.what == 0) {
                downloadType =
                        AppUpdater.appContext.getString(R.string.not_wifi_status_auto_download);
            }
        }

        owner.notificationManager =
                (NotificationManager) AppUpdater
                        .appContext
                        .getSystemService(Context.NOTIFICATION_SERVICE);

        // Created once and then reused, so the ticker text and icon come from the first download;
        // later messages only refresh when.
        if (owner.notification == null) {
            owner.notification = new Notification();
            owner.notification.tickerText = downloadType;
            owner.notification.icon = icon;
            // FLAG_NO_CLEAR keeps the notification from being cleared by the user; CancelHandler
            // removes it.
            owner.notification.flags = Notification.FLAG_NO_CLEAR;
            owner.notification.defaults = 8;
        }

        owner.notification.when = System.currentTimeMillis();

        if (owner.cancelIntent == null) {
            owner.cancelIntent = new Intent();
            owner.cancelIntent.setClass(AppUpdater.appContext, CancelUpdateActivity.class);
            owner.cancelIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.cancelIntent.setAction("never_cancel");
        }

        // Ensures the action is "never_cancel". Because the pending intent below is made only
        // once, a rebuilt intent takes effect only while cancelPendingIntent is still null.
        if (!"never_cancel".equals(owner.cancelIntent.getAction())) {
            owner.cancelIntent = new Intent();
            owner.cancelIntent.setClass(AppUpdater.appContext, CancelUpdateActivity.class);
            owner.cancelIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.cancelIntent.setAction("never_cancel");
        }

        if (owner.cancelPendingIntent == null) {
            // FLAG_CANCEL_CURRENT cancels any matching pending intent before creating this one.
            owner.cancelPendingIntent = PendingIntent.getActivity(AppUpdater.appContext,
                    0, owner.cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        }

        // Sets the tap action to open CancelUpdateActivity; the empty title and text are replaced
        // by contentView below.
        owner.notification.setLatestEventInfo(AppUpdater.appContext, "", "", owner.cancelPendingIntent);

        if (owner.notificationView == null) {
            owner.notificationView =
                    new RemoteViews(AppUpdater.appContext.getPackageName(), R.layout.custom_dialog);
            owner.notificationView.setImageViewResource(R.id.image, R.drawable.update_icon);
        }

        // Resets the display to max 150 and value 1 until updateProgress switches it to byte
        // counts.
        owner.notificationView.setProgressBar(R.id.pb, 150, 1, false);
        owner.notificationView.setTextViewText(R.id.tv, "0.0%");
        owner.notificationView.setTextViewText(R.id.apkName,
                AppUpdater.appContext.getString(R.string.click_to_cancel));
        owner.notificationView.setTextViewText(R.id.download_source, downloadType);

        owner.notification.contentView = owner.notificationView;
        // Assigned after notificationView is ready, because DownloadTask's wait ends as soon as
        // this is non-null and updateProgress then uses the view. The new Handler binds to this
        // thread.
        owner.progressHandler = new Handler();

        owner.notificationManager.notify(77, owner.notification);
        super.handleMessage(msg);
    }
}
