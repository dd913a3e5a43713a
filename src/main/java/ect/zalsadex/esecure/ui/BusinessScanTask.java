package ect.zalsadex.esecure.ui;

/**
 * Loads the built URL into the preloaded web view.
 */
final class BusinessScanTask implements Runnable {

    final BUSNESS business;

    BusinessScanTask(BUSNESS business) {
        this.business = business;
    }

    @Override
    public final void run() {
        // Builds the URL on this thread and hands it to the preloaded web view.
        final String result = business.buildUrl();
        business.preloadWebView.loadPage(result);
    }
}
