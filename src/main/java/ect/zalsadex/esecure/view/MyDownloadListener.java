package ect.zalsadex.esecure.view;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

//网页中的下载交给系统按url打开
final class MyDownloadListener implements DownloadListener {

    final MyWebView webView;

    MyDownloadListener(MyWebView mywebview) {
        webView = mywebview;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        webView.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
