/*
 * WebChromeClient for a MyWebViewInEspace that hides the activity's progress indicator whenever a
 * page title arrives, and answers storage-limit requests by doubling what the page needs.
 */
package ect.zalsadex.esecure.view;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

final class EspaceWebChromeClient extends WebChromeClient {
	EspaceWebChromeClient(MyWebViewInEspace mywebviewinespace) {
		super();
		espace = mywebviewinespace;
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {

		// Runs for every title received, so progress is hidden once the page reports its title,
		// before loading may have finished.
		espace.activity.dismissProgress();
		super.onReceivedTitle(view, title);

	}

	@Override
	public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
			long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaupdater) {
		// Twice the database's estimated size; for example, 5 MB becomes 10 MB.
		quotaupdater.updateQuota(2L * estimatedDatabaseSize);
	}

	@Override
	public final void onReachedMaxAppCacheSize(long requiredStorage, long quota,
			WebStorage.QuotaUpdater quotaupdater) {
		// For example, 3 MB required becomes a 6 MB limit; the 2L keeps the multiplication in
		// long.
		quotaupdater.updateQuota(2L * requiredStorage);
	}

	final MyWebViewInEspace espace;
}
