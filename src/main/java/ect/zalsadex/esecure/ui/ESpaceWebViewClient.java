/*
 * Routes link clicks in an ESpaceWebView: with no network it shows a toast and blocks the load;
 * before the first page has loaded, or for two fixed addresses, default handling applies; any
 * other link goes to the eSpace page's openUrl.
 */
package ect.zalsadex.esecure.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.NetworkUtils;

/**
 * @class name：ect.zalsadex.esecure.ui.ESpaceWebViewClient
 * @description web view client
 */
final class ESpaceWebViewClient extends WebViewClient {
	final ESpaceWebView webView;

	ESpaceWebViewClient(ESpaceWebView espaceWebView) {
		webView = espaceWebView;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean flag;
		if (!NetworkUtils.isNetworkAvailable(webView.getContext())) {
			Toast.makeText(webView.getContext(), R.string.connect_to_read, 2000)
					.show();
			// Returning true stops the web view from loading the URL itself.
			flag = true;
		} else if (!webView.pageLoaded
				|| url.equals("http://www.12306.cn/mormhweb/")
				|| url.startsWith("http://m.ctrip.com"))
			flag = super.shouldOverrideUrlLoading(view, url);
		else {
			webView.space.openUrl(url);
			flag = true;
		}
		return flag;
	}

	public final void onPageFinished(WebView webview, String url) {
		// Hides progress on finish too, alongside the chrome client's title and icon callbacks.
		webView.space.dismissProgress();
		super.onPageFinished(webview, url);
	}
}
