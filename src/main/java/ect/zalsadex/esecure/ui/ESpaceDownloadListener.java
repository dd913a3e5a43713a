package ect.zalsadex.esecure.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * @class name：ect.zalsadex.esecure.ui.ESpaceDownloadListener
 * @description hands a download link of the page to the system
 */
final class ESpaceDownloadListener implements DownloadListener {
	final ESpaceWebView webView;

	ESpaceDownloadListener(ESpaceWebView espaceWebView) {
		webView = espaceWebView;
	}

	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		webView.space.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
