/*
 * Runnable that, when run, passes its stored URL to the eSpace web view's loadPage.
 */
package ect.zalsadex.esecure.ui;

/**
 * @class name：ect.zalsadex.esecure.ui.LoadUrlTask
 * @description load url
 */
final class LoadUrlTask implements Runnable {
	final ESpace space;
	private final String url;

	LoadUrlTask(ESpace eSpace, String url) {
		space = eSpace;
		this.url = url;
	}

	@Override
	public final void run() {
		space.espaceWebView.loadPage(url);
	}
}
