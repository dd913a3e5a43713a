/*
 * Registered on a WebView, this listener starts an ACTION_VIEW activity for each download URL. It
 * uses the WebView's own context, so the system picks the app that handles the link.
 */
package ect.zalsadex.esecure.view;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebView;

//网页中的下载交给系统按url打开
public final class MyDownloadListener implements DownloadListener {

    final WebView webView;

    public MyDownloadListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
