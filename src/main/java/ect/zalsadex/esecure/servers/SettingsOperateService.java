package ect.zalsadex.esecure.servers;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ect.zalsadex.esecure.util.SecurePrefs;

/**
 * Started by the try button of the phone-locking page: turns phone locking on ("ESEC1047"), which
 * the remote-control commands wait for.
 */
public class SettingsOperateService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		SecurePrefs.saveBoolean("ESEC1047", true);
		// Stops only if no newer start request has arrived, because startId must match the most
		// recent one.
		stopSelf(startId);
		// Not restarted after a kill. The flag is already written by then.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
