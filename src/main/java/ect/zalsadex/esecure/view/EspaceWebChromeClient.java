package ect.zalsadex.esecure.view;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * Closes the activity's progress display when a page title arrives and doubles storage quotas.
 */
final class EspaceWebChromeClient extends WebChromeClient {
	EspaceWebChromeClient(MyWebViewInEspace mywebviewinespace) {
		super();
		espace = mywebviewinespace;
	}

	@Override
	public final void onReceivedTitle(WebView view, String s) {

		// The title arriving is taken as a sign that loading has progressed far enough to hide the
		// progress.
		espace.activity.dismissProgress();
		super.onReceivedTitle(view, s);

	}

	@Override
	public final void onExceededDatabaseQuota(String s, String s1, long l,
			long l1, long l2, WebStorage.QuotaUpdater quotaupdater) {
		// Twice the current quota l1; for example, 5 MB becomes 10 MB.
		quotaupdater.updateQuota(2L * l1);
	}

	@Override
	public final void onReachedMaxAppCacheSize(long l, long l1,
			WebStorage.QuotaUpdater quotaupdater) {
		quotaupdater.updateQuota(2L * l);
	}

	final MyWebViewInEspace espace;
}
