/*
 * Passes the apkUrl, newVersionPath and updateType extras of its start intent to AppUpdater, which
 * runs the download. A missing updateType is read as 0.
 */
package ect.zalsadex.esecure.servers;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ect.zalsadex.esecure.util.AppUpdater;

/**
 * Downloads the new version that UpdateManager hands on (extras apkUrl, newVersionPath, updateType).
 */
public class DownLoadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppUpdater.getInstance(this).startDownload(intent.getStringExtra("apkUrl"),
                intent.getStringExtra("newVersionPath"), intent.getIntExtra("updateType", 0));
        // Not sticky: after a kill the system does not restart the service with a null intent,
        // which the extras above could not be read from.
        return START_NOT_STICKY;
    }
}
