/*
 * Confirms cancelling an update by setting the static AppUpdater.cancelled flag and then closing
 * the activity. The flag is static, so any code reading AppUpdater.cancelled sees it.
 */
package ect.zalsadex.esecure.ui;

import android.view.View;

import ect.zalsadex.esecure.util.AppUpdater;

final class CancelUpdateConfirmListener implements View.OnClickListener {
    final CancelUpdateActivity cancelActivity;
    CancelUpdateConfirmListener(CancelUpdateActivity cancelActivity) {
        this.cancelActivity = cancelActivity;
    }

    @Override
    public final void onClick(final View v) {
        // User confirmed cancel - set cancelled flag and close the activity
        AppUpdater.cancelled = true;
        cancelActivity.finish();
    }
}
