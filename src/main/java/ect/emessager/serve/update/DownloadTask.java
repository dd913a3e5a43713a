/*
 * Downloads one APK through the shared DownloadManager and, if the download succeeds, asks Android
 * to open the saved file with the package installer. It relies on static state in DownloadManager.
 * It clears the cancel flag and records the package before starting. The notification is prepared
 * before downloadFile runs and is cancelled on every outcome. The finally block then notifies the
 * listener and clears the downloading flag. RecommendDownloader sets that flag before starting a
 * download.
 */
package ect.emessager.serve.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;

import ect.emessager.serve.AppResources;

/**
 * Command pattern -- wraps the download and subsequent install into a runnable.
 */
final class DownloadTask implements Runnable {

	/**
	 * Supplies the notification, the download itself and the toast handler used to report
	 * failures.
	 */
	final DownloadManager downloader;

	private final String packageName;
	/**
	 * A value of 1 stores the APK under the recommendAPK subfolder; any other value stores it
	 * directly under the package folder.
	 */
	private final int recommendType;
	private final String apkUrl;
	private final int totalSize;

	DownloadTask(DownloadManager downloader, String packageName, int recommendType, String apkUrl, int totalSize) {
		this.downloader = downloader;
		this.packageName = packageName;
		this.recommendType = recommendType;
		this.apkUrl = apkUrl;
		this.totalSize = totalSize;
	}

	/**
	 * Starts task execution.
	 */
	@Override
	public final void run() {
		int result;
		try {

			// Cleared before the download starts, so a request left from an earlier task does not
			// carry over into this one.
			DownloadManager.cancelRequested = false;
			DownloadManager.versionText = packageName;

			// Example: type 1 with package ect.emessager.main gives
			// "zalsaDex/recommendAPK/ect.emessager.main/"; type 3 gives
			// "zalsaDex/ect.emessager.main/".
			String path;
			if (recommendType == 1)
				path = "zalsaDex/recommendAPK/" + packageName + "/";
			else
				path = "zalsaDex/" + packageName + "/";
			// Text after the last slash, e.g. ".../eSMS.apk" gives "eSMS.apk"; with no slash,
			// lastIndexOf returns -1 and the whole URL is kept.
			String fileName = apkUrl.substring(apkUrl.lastIndexOf('/') + 1);
			downloader.prepareNotification(fileName, totalSize);
			// Only -1 and -2 are treated as failures below; any other result counts as success and
			// leads to the install step.
			result = downloader.downloadFile(apkUrl, path, fileName, recommendType);
			Log.i("recommend", "download from url: " + apkUrl);
			Log.i("recommend", "download file name: " + fileName);
			Log.i("recommend", "download file result: " + String.valueOf(result));
			if (result == -1) {
				downloader.cancelNotification(); // Clear notification if
				// download failed
				Message err = downloader.toastHandler.obtainMessage();
				err.obj = DownloadManager.appContext.getString(AppResources.downloadFileNotFound);
				err.sendToTarget();
			} else if (result == -2) {
				downloader.cancelNotification(); // Clear notification if
				// download failed
				Message err = downloader.toastHandler.obtainMessage();
				err.obj = DownloadManager.appContext.getString(AppResources.downloadFailed);
				err.sendToTarget();
			} else {
				downloader.cancelNotification(); // Clear notification after
				// download finished
				String filePath = DownloadManager.storagePath + path;
				PreferenceManager.getDefaultSharedPreferences(DownloadManager.appContext);
				// Rebuilds the same location downloadFile was given: storagePath plus the relative
				// folder plus the file name.
				Uri uri = Uri.fromFile(new File(filePath + fileName));
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
				// Required because startActivity is called on an application context, not on an
				// Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				DownloadManager.appContext.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.w("2_DOWNLOAD_FILE_ERROR:", e.toString());
		} finally {

			// Runs after success, failure or an exception, so the downloading guard is always
			// released and a later download can start.
			if (DownloadManager.listener != null) {
				DownloadManager.listener.onFinish();
				System.gc();
			}
			DownloadManager.downloading = false;
		}
	}

}
