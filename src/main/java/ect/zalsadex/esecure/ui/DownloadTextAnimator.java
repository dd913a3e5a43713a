/*
 * Meant for a background thread: every 500 ms while AppUpdater.downloading is set, it sends the
 * text as message 0 to uiHandler for display.
 */
package ect.zalsadex.esecure.ui;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.AppUpdater;

/**
 * While a download runs, shows "downloading" with its progress and moving dots on the check button.
 */
final class DownloadTextAnimator implements Runnable {
    final PreferenceActivity_CheckUpdate activity;

    DownloadTextAnimator(PreferenceActivity_CheckUpdate activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        for (int frame = 0; AppUpdater.downloading; frame++) {
            // frame % 3 cycles through the first three entries of loadingDots (0, 1, 2, 0, …), so
            // the dots appear to move.
            activity.uiHandler.obtainMessage(0, activity.getString(R.string.curdownloader)
                    + activity.latestVersionName
                    + PreferenceActivity_CheckUpdate.loadingDots[frame % 3]).sendToTarget();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // An interrupt ends the animation at once, without waiting for the flag.
                return;
            }
        }
    }
}
