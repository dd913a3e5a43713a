package ect.zalsadex.esecure.ui;

/**
 * Loads the built URL into the preloaded web view.
 */
final class BusinessLoadPageTask implements Runnable {

    final BUSNESS business;

    BusinessLoadPageTask(BUSNESS business) {
        this.business = business;
    }

    /**
     * The start thread is launched before this is posted, so the page begins loading while the
     * counter is already running.
     */
    @Override
    public final void run() {
        // Builds the URL on this thread and hands it to the preloaded web view.
        business.preloadWebView.loadPage(business.buildUrl());
    }
}
