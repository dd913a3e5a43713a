package ect.zalsadex.esecure.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handles UI updates (progress bars, text) from the background threads.
 */
final class BusinessProgressHandler extends Handler {

    final BUSNESS business;

    BusinessProgressHandler(BUSNESS business) {
        this.business = business;
    }

    @Override
    public final void handleMessage(final Message message) {
        // The what codes form a fixed protocol with BusinessProgressTask (0-5) and
        // BusinessCleanupTask (6-10); renumbering one side without the other breaks the sequence.
        switch (message.what) {
            // --- Start sequence ---
            case 0: // Start progress update
                // startCount is written on the worker thread and read here later, so the bar shows
                // whatever value the counter holds when the message is handled, not the value at
                // send time.
                business.startProgress.setProgress(business.startCount);
                break;
            case 1: // Start complete, hide progress
                // Clearing loadingStarted re-enables BusinessExitClickListener, so this must run
                // only after the start sequence is done.
                business.loadingStarted = false;
                // Resetting to 0 lets a later run of BusinessProgressTask loop again; it exits at
                // once while startCount is 1000.
                business.startCount = 0;
                business.startProgress.setProgress(0);
                business.startProgress.setVisibility(View.GONE);
                business.startProgressLayout.setVisibility(View.GONE);
                business.startText.setText("开启安全购物");
                break;
            case 2: // "Checking background apps..."
                business.startText.setText("正在检查后台应用...");
                break;
            case 3: // "Cleaning suspicious processes..."
                business.startText.setText("清理可疑进程...");
                break;
            case 4: // "Checking network environment..."
                business.startText.setText("检查网络环境...");
                break;
            case 5: // "Please shop with confidence!"
                business.startText.setText("请放心购物！");
                break;
            // --- Exit and cleanup sequence ---
            case 6: // Exit progress update
                business.endProgress.setProgress(business.endCount);
                break;
            case 7: // "Clearing page cache..."
                business.endText.setText("清理页面缓存...");
                break;
            case 8: // "Clearing online shopping traces..."
                business.endText.setText("清除网购痕迹...");
                break;
            case 9: // "Cleanup complete, safe exit!"
                business.endText.setText("清理完毕,安全退出！");
                break;
            case 10: // Exit complete, reset state and finish activity
                // Reset happens before finish() so the shared state is cleared even though the
                // activity is closing.
                BUSNESS.resetBusinessState(business);
                business.endCount = 0;
                business.endProgress.setProgress(0);
                business.endProgress.setVisibility(View.GONE);
                business.endProgressLayout.setVisibility(View.GONE);
                business.endText.setText("退出安全购物");
                business.finish();
                break;
            default:
                break;
        }
    }
}
