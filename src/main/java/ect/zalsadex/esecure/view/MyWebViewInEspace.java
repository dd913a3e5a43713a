/*
 * A WebView hosted by an ESpace activity. loadPage enables JavaScript, default caching, GBK text
 * and DOM and database storage, with an 8 MB app cache in its own private directories. It then
 * attaches EspaceWebViewClient, EspaceWebChromeClient and MyDownloadListener before loading the
 * URL.
 */
package ect.zalsadex.esecure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import ect.zalsadex.esecure.ui.ESpace;

public class MyWebViewInEspace extends WebView {

    public MyWebViewInEspace(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public MyWebViewInEspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyWebViewInEspace(Context context) {
        super(context);
        this.context = context;
    }

    Context context;
    ESpace activity;

    // ----------------------------------------------------------------------------------------------
    public final void loadPage(String url) {
        // The view must be hosted by an ESpace activity; otherwise this cast throws
        // ClassCastException before any setting is applied.
        activity = (ESpace) context;
        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);// 支持JS
        // LOAD_DEFAULT uses a cached copy while it is valid and the network otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("GBK");// 设置显示编码为GBK
        settings.setDomStorageEnabled(true);// HTML5 DB支持
        settings.setDatabaseEnabled(true);// HTML5 DB的API支持
        // "database2" and "cache2" keep this view's storage apart from MyWebView's "database" and
        // "cache" directories.
        String dir = this.context.getApplicationContext()
                .getDir("database2", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(dir);
        settings.setAppCacheEnabled(true);
        String cacheDirPath = this.context.getApplicationContext()
                .getDir("cache2", Context.MODE_PRIVATE).getPath();
        settings.setAppCachePath(cacheDirPath);
        // The same 8 MB limit as MyWebView, counted separately in the cache2 directory.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAllowFileAccess(true);
        // ----------------------------------------------------------------------------
        this.setWebViewClient(new EspaceWebViewClient(this));
        this.setWebChromeClient(new EspaceWebChromeClient(this));
        this.setDownloadListener(new MyDownloadListener(this));
        loadUrl(url);
    }
}
