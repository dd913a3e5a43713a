/*
 * Starts the download of a recommended companion app. It first checks for a network connection,
 * then checks that no download is running. It sets DownloadManager.downloading and sends
 * DownService an intent carrying the APK URL, a numeric recommend type and a package name. Each
 * RecommendSource value maps to one of each. DownloadTask clears the flag when it finishes, so
 * until then any further call does nothing.
 */
package ect.emessager.serve.update;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import ect.emessager.serve.AppResources;
import ect.emessager.serve.net.NetworkUtil;
import ect.emessager.serve.utils.LogHelper;

public final class RecommendDownloader {

	public static boolean initialized = false;
	/**
	 * Default host prefix that each URL below starts with; it is swapped for the
	 * esecure.download.url system property when that property is set.
	 */
	private static final String DOWNLOAD_HOST = "http://updates.example:8080";

	public static void startRecommendDownload(Context context, RecommendSource type) {
		LogHelper.logInfo("recommend", "enter recommend down thread");
		// Without a network only a toast is shown, and the downloading flag is left untouched.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			Toast.makeText(context, context.getString(AppResources.networkUnavailable), Toast.LENGTH_SHORT).show();
		} else {
			if (!DownloadManager.downloading){
				// Set before the service starts, so a second tap made before the task finishes is
				// ignored instead of starting a parallel download.
				DownloadManager.downloading = true;
				String apkUrl = "";
				switch (type) {
				case E_SECURE:
					apkUrl = "http://updates.example:8080/UpdateServer/Android/zalsadexDown/inviteRecommend/ectMailRecommend/zalsaDex.apk";
					break;
				case E_MAIL:
					apkUrl = "http://updates.example:8080/UpdateServer/Android/emailDown/inviteRecommend/ectMainRecommend/eMail.apk";
					break;
				case E_SMS:
					apkUrl = "http://updates.example:8080/UpdateServer/Android/ect.emessager.esms/inviteRecommend/ectMailRecommend/eSMS.apk";
					break;
				case E_SECURE_SPACE:
					apkUrl = "http://updates.example:8080/UpdateServer/Android/ect.emessager.esecure/inviteRecommend/ectMailRecommend/eSecure.apk";
					break;
				}
				// The download server's address: the system property esecure.download.url (tests
				// point it at the server stand-in), by default the vendor's.
				apkUrl = apkUrl.replace(DOWNLOAD_HOST, System.getProperty("esecure.download.url", DOWNLOAD_HOST));
				// E_SECURE maps to 1, which makes DownloadTask store the file under recommendAPK.
				// Types 2 to 4 use the plain package folder.
				int recommendType = 0;
				switch (type) {
				case E_SECURE:
					recommendType = 1;
					break;
				case E_MAIL:
					recommendType = 2;
					break;
				case E_SMS:
					recommendType = 3;
					break;
				case E_SECURE_SPACE:
					recommendType = 4;
					break;
				}
				String newVersionPath = "";
				switch (type) {
				case E_SECURE:
					newVersionPath = "ect.emessager.main";
					break;
				case E_MAIL:
					newVersionPath = "ect.emessager.email";
					break;
				case E_SMS:
					newVersionPath = "ect.emessager.esms";
					break;
				case E_SECURE_SPACE:
					newVersionPath = "ect.emessager.esecure";
					break;
				}
				// These extra names and their types must match what DownService reads, and the
				// recommend type is sent as an int.
				Intent intent = new Intent();
				intent.setClass(context, DownService.class);
				intent.putExtra("download", "download");
				intent.putExtra("apkUrl", apkUrl);
				intent.putExtra("recommendType", recommendType);
				intent.putExtra("newVersionPath", newVersionPath);
				context.startService(intent);
			}
		}
	}
}
