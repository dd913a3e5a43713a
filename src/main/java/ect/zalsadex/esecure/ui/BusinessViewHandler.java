/*
 * Message code 1 replaces everything in pageLayout with preloadWebView; code 0 and any other code
 * leave the layout alone.
 */
package ect.zalsadex.esecure.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Swaps the container's content for the preloaded web view.
 */
final class BusinessViewHandler extends Handler {

    final BUSNESS business;

    BusinessViewHandler(BUSNESS business) {
        this.business = business;
    }

    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            case 1:
                business.pageLayout.removeAllViews();
                business.pageLayout.addView(business.preloadWebView);
                break;
            case 0:
            default:
                break;
        }

        // Pending messages with the same code are dropped after handling, so several queued posts
        // of code 1 end in one swap.
        this.removeMessages(message.what);
        super.handleMessage(message);
    }
}
