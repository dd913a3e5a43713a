/*
 * Closes the cancel-update activity on any click, leaving AppUpdater.cancelled as it was.
 */
package ect.zalsadex.esecure.ui;

import android.view.View;

final class CancelUpdateCloseListener implements View.OnClickListener {
    final CancelUpdateActivity cancelActivity;
    CancelUpdateCloseListener(CancelUpdateActivity cancelActivity) {
        this.cancelActivity = cancelActivity;
    }

    @Override
    public final void onClick(final View v) {
        cancelActivity.finish();
    }
}
