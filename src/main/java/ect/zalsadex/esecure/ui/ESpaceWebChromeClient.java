/*
 * Marks the owning ESpaceWebView as loaded and hides the eSpace progress indicator as soon as a
 * page title or touch icon arrives.
 */
package ect.zalsadex.esecure.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * @class name：ect.zalsadex.esecure.ui.ESpaceWebChromeClient 
 * @description web chrome client
 */
final class ESpaceWebChromeClient extends WebChromeClient {
	final ESpaceWebView webView;

	ESpaceWebChromeClient(ESpaceWebView espaceWebView) {
		webView = espaceWebView;
	}

	public final void onReceivedTitle(WebView view, String title) {
		// Once pageLoaded is true, ESpaceWebViewClient hands later link clicks to the eSpace
		// page's openUrl instead of loading them in this view.
		webView.pageLoaded = true;
		webView.space.dismissProgress();
		super.onReceivedTitle(view, title);
	}

	public final void onReceivedTouchIconUrl(WebView webview, String url,
			boolean flag) {
		webView.pageLoaded = true;
		webView.space.dismissProgress();
		super.onReceivedTouchIconUrl(webview, url, flag);
	}

}
