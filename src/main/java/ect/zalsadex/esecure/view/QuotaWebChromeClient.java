package ect.zalsadex.esecure.view;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

/**
 * Lets web storage grow by doubling the limit when it runs out.
 */
final class QuotaWebChromeClient extends WebChromeClient {
    QuotaWebChromeClient(MyWebView mywebview) {
        super();
        webView = mywebview;
    }
    
    @Override
    public final void onExceededDatabaseQuota(String s, String s1, long l, long l1, long l2, WebStorage.QuotaUpdater quotaupdater) {
        // l1 is the current quota; for example, 5 MB becomes 10 MB.
        quotaupdater.updateQuota(2L * l1);
    }

    @Override
    public final void onReachedMaxAppCacheSize(long l, long l1, WebStorage.QuotaUpdater quotaupdater) {
        // l is the requested cache size; the new limit is twice that.
        quotaupdater.updateQuota(2L * l);
    }

    final MyWebView webView;
}
