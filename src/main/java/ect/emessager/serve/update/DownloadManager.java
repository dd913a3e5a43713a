package ect.emessager.serve.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ect.zalsadex.esecure.R;

/**
 * Downloads a recommended app's apk to storagePath (the SD card when mounted, else the app's
 * files), with a progress notification; one instance for the process.
 */
final class DownloadManager {

	static Context appContext;
	static boolean downloading = false;
	/**
	 * The download loop reads this on its own thread and stops after the current chunk once it is
	 * set.
	 */
	static boolean cancelRequested = false;
	static String versionText = "";
	static String storagePath;
	static DownloadListener listener;

	private static DownloadManager instance;
	private static final int NOTIFICATION_ID = 78;

	final Handler toastHandler = new DownloadToastHandler(this);
	private Notification.Builder notification;

	/**
	 * Must be called on the main thread the first time: the toast handler belongs to its looper.
	 */
	static DownloadManager getInstance(Context context) {
		// storagePath is recomputed on every call, so mounting or removing the card changes where
		// the next file is saved.
		appContext = context.getApplicationContext();
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			storagePath = Environment.getExternalStorageDirectory() + "/";
		} else {
			storagePath = appContext.getFilesDir() + "/";
		}
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	private NotificationManager notificationManager() {
		return (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	final void prepareNotification(String fileName, int totalSize) {
		notification = new Notification.Builder(appContext).setSmallIcon(R.drawable.icon)
				.setContentTitle(fileName).setContentText(versionText).setOngoing(true)
				.setProgress(totalSize, 0, totalSize <= 0);
		notificationManager().notify(NOTIFICATION_ID, notification.build());
	}

	final void cancelNotification() {
		notificationManager().cancel(NOTIFICATION_ID);
	}

	/**
	 * Saves the file at url as storagePath + path + fileName: -1 when the server has no such file,
	 * -2 when the download fails or is cancelled, else the bytes saved.
	 */
	final int downloadFile(String url, String path, String fileName, int recommendType) {
		HttpURLConnection connection = null;
		// path is joined without a separator: "apk/" and "a.apk" give storagePath + "apk/a.apk",
		// so a non-empty path must end in "/".
		File file = new File(storagePath + path + fileName);
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Only 404 gives -1; other error statuses make getInputStream throw, which gives -2.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
				return -1;
			}
			int total = connection.getContentLength();
			file.getParentFile().mkdirs();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int saved = 0;
			int shownPercent = 0;
			try {
				for (int len; (len = in.read(buffer)) != -1 && !cancelRequested; ) {
					out.write(buffer, 0, len);
					saved += len;
					// The 100L keeps the product a long, because saved * 100 would overflow int
					// above 21,474,836 bytes. A notice is posted only when the whole percent
					// rises: 4096 of 1,000,000 bytes is 0% and posts nothing.
					if (total > 0 && saved * 100L / total > shownPercent) {
						shownPercent = (int) (saved * 100L / total);
						// notification is set only by prepareNotification, which must run before
						// any download whose size is known.
						notification.setProgress(total, saved, false);
						notificationManager().notify(NOTIFICATION_ID, notification.build());
					}
				}
			} finally {
				// Both streams are closed even when a write or read throws.
				out.close();
				in.close();
			}
			if (cancelRequested) {
				// A cancelled download leaves a partial file, so it is removed.
				file.delete();
				return -2;
			}
			return saved;
		} catch (IOException e) {
			file.delete();
			return -2;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
