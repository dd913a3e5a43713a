package ect.zalsadex.esecure.servers;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ect.zalsadex.esecure.statistic.UpdateManager;

/**
 * Runs an automatic update check; the check stops the service when it ends.
 */
public class CheckUpdateMessageService extends Service {

    /**
     * Binding is not offered, so the check runs only through startService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UpdateManager.getInstance().checkForUpdate(this, 0, false);
        // The service is not restarted after its process is killed. The next start runs a fresh
        // check.
        return START_NOT_STICKY;
    }
}
