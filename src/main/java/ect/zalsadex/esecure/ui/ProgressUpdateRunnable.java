/*
 * Carries one progress snapshot to run on the UI thread. The maximum is set before the progress,
 * so the value is measured against the new total: total 200 and current 50 show a quarter-full
 * bar.
 */
package ect.zalsadex.esecure.ui;

/**
 * Shows a download's progress on the screen's bar.
 */
final class ProgressUpdateRunnable implements Runnable {
    final PreferenceActivity_CheckUpdate activity;
    private final int total;
    private final int current;

    ProgressUpdateRunnable(PreferenceActivity_CheckUpdate activity, int total, int current) {
        this.activity = activity;
        this.total = total;
        this.current = current;
    }

    @Override
    public final void run() {
        activity.progressBar.setMax(total);
        activity.progressBar.setProgress(current);
    }
}
