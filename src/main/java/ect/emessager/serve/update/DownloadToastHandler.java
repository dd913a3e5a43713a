package ect.emessager.serve.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows each message's obj as a short toast. obj must be a String, or the cast throws.
 */
final class DownloadToastHandler extends Handler {

	final DownloadManager downloader;

	DownloadToastHandler(DownloadManager downloader) {
		this.downloader = downloader;
	}

	/**
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(Message msg) {
		// Make a standard toast that just contains a text view.
		Toast.makeText(DownloadManager.appContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
	}
}
