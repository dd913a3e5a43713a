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
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
            long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaupdater) {
        // The new quota is twice the database's estimated size; for example, 5 MB becomes 10 MB.
        quotaupdater.updateQuota(2L * estimatedDatabaseSize);
    }

    @Override
    public final void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaupdater) {
        // The new limit is twice the storage the cache asks for.
        quotaupdater.updateQuota(2L * requiredStorage);
    }

    final MyWebView webView;
}
