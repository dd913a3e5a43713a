/*
 * Web view for the eSpace page: the constructor enables JavaScript and DOM storage, uses GBK for
 * pages that declare no charset, fills its parent, and attaches the clients and download listener
 * that report loading back to ESpace.
 */
package ect.zalsadex.esecure.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import ect.zalsadex.esecure.view.MyDownloadListener;

public final class ESpaceWebView extends WebView {
	final ESpace space;
	boolean pageLoaded;

	public ESpaceWebView(ESpace eSpace, Context context) {
		super(context);
		space = eSpace;
		mContext = context;

		final WebSettings webSettings = getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setDefaultTextEncodingName("GBK");
		// Starts unloaded with progress showing; the chrome client sets pageLoaded and hides
		// progress on the first title or icon.
		pageLoaded = false;
		space.showProgress();
		webSettings.setDomStorageEnabled(true);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setWebViewClient(new ESpaceWebViewClient(this));
		setWebChromeClient(new ESpaceWebChromeClient(this));
		setDownloadListener(new MyDownloadListener(this));
	}
}
