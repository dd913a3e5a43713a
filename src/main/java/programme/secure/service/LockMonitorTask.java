/*
 * Polls about every 300 ms on the service's monitor thread, reading and writing
 * BootStrapStartUpService's static fields. The locks are armed only after a home launcher has been
 * seen on top. From then on, each pass checks for the settings screens, which triggers message 3,
 * and for locked packages, which triggers message 2. Both messages go to the service's handler.
 */
package programme.secure.service;

import android.os.Message;

import ect.zalsadex.esecure.util.DebugLog;

import programme.secure.db.LockDatabase;

final class LockMonitorTask implements Runnable {

    final BootStrapStartUpService service;

    LockMonitorTask(BootStrapStartUpService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // These are reset when the thread starts, so a new thread acts on nothing until a launcher
        // has been seen on top. Within the loop they are only ever set to true.
        BootStrapStartUpService.appLockArmed = false;
        BootStrapStartUpService.uninstallLockArmed = false;
        while (BootStrapStartUpService.loopRunning) {
            // If a setPaused(false) permit is waiting, it clears paused without blocking.
            if (BootStrapStartUpService.sleepSemaphore.tryAcquire()) {
                BootStrapStartUpService.paused = false;
            }

            DebugLog.trace();
            // Blocks until the next setPaused(false). An interrupt is only printed, and the pass
            // then continues.
            if (BootStrapStartUpService.paused) {
                try {
                    DebugLog.trace();
                    BootStrapStartUpService.sleepSemaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Besides a launcher on top, isHomeOnTop also requires a stored password, so the locks
            // never arm without one.
            if (service.isHomeOnTop()) {
                DebugLog.trace();
                BootStrapStartUpService.uninstallLockArmed = true;
                BootStrapStartUpService.appLockArmed = true;
                BootStrapStartUpService.setSuspended(true);
            }

            // Message 3 opens the uninstall lock screen when one of the three listed system
            // settings screens is on top, and only if the lock, a password and uninstall
            // protection are all set.
            if (BootStrapStartUpService.uninstallLockArmed) {
                if (BootStrapStartUpService.isLockEnabled()
                        && BootStrapStartUpService.hasPassword()
                        && BootStrapStartUpService.isUninstallLockOn()) {
                    // getRunningTasks is called again for each class-name comparison, so each
                    // comparison reads the task list at a separate moment.
                    if (service.activityManager != null) {
                        if (service.activityManager.getRunningTasks(1).get(0).topActivity
                                .getClassName().equals(
                                        "com.android.settings.ManageApplications")
                                || service.activityManager.getRunningTasks(1)
                                .get(0).topActivity.getClassName()
                                .equals(
                                        "com.android.settings.SubSettings")
                                || service.activityManager.getRunningTasks(1)
                                .get(0).topActivity.getClassName()
                                .equals(
                                        "com.android.settings.RunningServices")) {
                            Message message = new Message();
                            message.what = 3;
                            BootStrapStartUpService.handler.sendMessage(message);
                        }
                    }
                }
            }

            // Unless the lock switch is off or nothing is locked (lockIdle), reopens the cursor on
            // request or when none exists yet, then scans every stored row against the top package.
            if (BootStrapStartUpService.isSuspended() && BootStrapStartUpService.appLockArmed
                    && !BootStrapStartUpService.lockIdle) {
                // The old cursor is closed before a new one is opened, so the refresh leaves only
                // one cursor open.
                if (BootStrapStartUpService.refreshCursor && BootStrapStartUpService.lockCursor != null) {
                    BootStrapStartUpService.lockCursor.close();
                    BootStrapStartUpService.lockCursor = null;
                }

                if (BootStrapStartUpService.refreshCursor) {
                    BootStrapStartUpService.lockCursor = LockDatabase.getDatabase(service)
                            .rawQuery("select * from userlockprograme", null);
                    BootStrapStartUpService.refreshCursor = false;
                }

                // This covers the first scan and the pass after onDestroy set the cursor to null.
                if (BootStrapStartUpService.lockCursor == null) {
                    BootStrapStartUpService.lockCursor = LockDatabase.getDatabase(service)
                            .rawQuery("select * from userlockprograme", null);
                }

                // The uname column is compared with the package of the top activity. On a match,
                // the prompt is sent unless the task's base activity is EctFunctionList, and the
                // scan stops. It repeats on each pass for as long as the locked package stays on
                // top.
                if (!BootStrapStartUpService.lockCursor.isClosed()) {
                    BootStrapStartUpService.lockCursor.moveToFirst();
                    while (!BootStrapStartUpService.lockCursor.isAfterLast()) {
                        if (service.activityManager.getRunningTasks(1).get(0).topActivity
                                .getPackageName()
                                .equals(
                                        BootStrapStartUpService.lockCursor
                                                .getString(BootStrapStartUpService.lockCursor
                                                        .getColumnIndex("uname")))) {
                            if (!service.activityManager.getRunningTasks(1).get(0).baseActivity
                                    .getClassName().equals(
                                            "ect.zalsadex.main.ui.EctFunctionList")) {
                                Message message = new Message();
                                message.what = 2;
                                BootStrapStartUpService.handler.sendMessage(message);
                                break;
                            }
                        }
                        BootStrapStartUpService.lockCursor.moveToNext();
                    }
                }
            }

            try {
                // Sets the pause between passes, which is roughly how fast the monitor reacts to a
                // newly opened app.
                Thread.sleep(300L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            System.gc();
        }
    }
}
