package ect.zalsadex.esecure.ui;

import android.view.View;

/**
 * Click listener that is ignored while the start sequence is running.
 */
final class BusinessExitClickListener implements View.OnClickListener {

    final BUSNESS business;

    BusinessExitClickListener(BUSNESS business) {
        this.business = business;
    }

    @Override
    public final void onClick(final View view) {
        // Exit is refused while the start sequence runs, so the two progress sequences cannot
        // overlap through this button.
        if (!business.loadingStarted) {
            // beginExit sets loadingStarted again, so repeated taps during cleanup are ignored as
            // well.
            business.beginExit();
        }
    }
}
