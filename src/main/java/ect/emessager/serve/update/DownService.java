package ect.emessager.serve.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Downloads a recommended app (extras apkUrl, recommendType, newVersionPath) on its own thread and
 * stops when the download ends.
 */
public final class DownService extends Service implements DownloadListener {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Any other or missing "download" extra starts nothing.
		if ("download".equals(intent.getStringExtra("download"))) {
			// The listener is a static field, so the most recently started download reports to
			// this service.
			DownloadManager.listener = this;
			new Thread(new DownloadTask(DownloadManager.getInstance(this),
					intent.getStringExtra("newVersionPath"), intent.getIntExtra("recommendType", 0),
					intent.getStringExtra("apkUrl"), 0)).start();
		}
		// Not restarted if the process is killed, so an interrupted download is not resumed.
		return START_NOT_STICKY;
	}

	public void onFinish() {
		stopSelf();
	}

	public void onProgress(int total, int current, String text) {
	}
}
