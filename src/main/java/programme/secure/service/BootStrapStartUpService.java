/*
 * Runs a background service that keeps app-lock and uninstall-lock settings in static fields and
 * starts one polling thread that acts on them. onCreate loads the password and switches from
 * preferences, works out whether the app lock is idle, caches the home launchers and creates the
 * message handler. onStartCommand starts a LockMonitorTask thread, which reads this shared static
 * state on every pass. The UI screens change the state through the static setters. The monitor
 * thread reads these fields without any synchronization.
 */
package programme.secure.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;

import ect.zalsadex.esecure.util.DebugLog;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.SecurePrefs;

import programme.secure.db.LockDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public class BootStrapStartUpService extends Service {
    /**
     * Set false when the monitor thread starts and true once a home launcher is seen on top; the
     * monitor acts on the locks only while they are true.
     */
    public static Boolean appLockArmed;
    public static Boolean uninstallLockArmed;

    static Handler handler;
    private static Intent serviceIntent;
    /**
     * True when the lock switch is off or no programs are stored; while true, the monitor skips
     * the locked-program scan.
     */
    static boolean lockIdle;
    private static List<String> homePackages;

    /**
     * Opened and reopened by the monitor thread; onDestroy closes it and sets it to null.
     */
    static Cursor lockCursor;
    private static boolean suspended = false;
    private static boolean stopped = false;
    public static boolean serviceActive = false;
    private static String password = "";
    private static boolean lockEnabled = false;
    private static String unusedText = "";
    private static boolean lockSwitchOn = false;
    private static boolean uninstallLockOn = false;

    private static Object monitor = new Object();
    /**
     * Starts with zero permits and is fair; each setPaused(false) adds one permit, and the monitor
     * either takes it to clear paused or blocks on it while paused.
     */
    static Semaphore sleepSemaphore = new Semaphore(0, true);
    static boolean paused = false;
    static boolean loopRunning = true;
    /**
     * After this is set, the monitor's next scan closes and reopens lockCursor so rows changed
     * since the last query are seen, then clears the flag.
     */
    public static boolean refreshCursor = false;

    private static long lockCount = 0;

    public static void requestCursorRefresh() {
        refreshCursor = true;
    }

    public static void setLockCount(long count) {
        lockCount = count;
    }

    /**
     * Runs a count(*) query and also stores the result in the static lockCount. A null cursor
     * returns 0 and leaves lockCount alone, and an empty result returns the previous lockCount.
     * For example, three stored rows give lockCount = 3 and a return of 3.
     */
    public static long countLockedPrograms(Context ctx) {
        Cursor c = LockDatabase.getDatabase(ctx).rawQuery(
                "select count(*) from userlockprograme", null);
        if (c == null) {
            return 0;
        } else {
            try {
                if (c.moveToNext()) {
                    lockCount = c.getLong(0);
                }
            } finally {
                c.close();
            }
        }
        return lockCount;
    }

    public static void setPassword(String pwd) {
        password = pwd;
    }

    private Thread monitorThread = null;

    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Starts a new monitor thread only for a non-null intent when no live thread named
     * "boot_start_thread" is held. Otherwise it returns the incoming flags value in place of the
     * superclass result.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.trace();
        if ((intent != null)
                && (monitorThread == null
                || !monitorThread.isAlive() || !"boot_start_thread"
                .equals(monitorThread.getName()))) {
            monitorThread = new Thread(new LockMonitorTask(this),
                    "boot_start_thread");
            // A thread that was just constructed is never alive, so this check always passes and
            // the thread is started.
            if (!monitorThread.isAlive()) {
                DebugLog.trace();
                monitorThread.start();
            }
            return super.onStartCommand(intent, flags, startId);
        }
        return flags;
    }

    /**
     * Caches the start intent in a static field. Repeated calls still reach onStartCommand, and
     * the thread check there prevents a second monitor thread.
     */
    public static void startGuard(Context ctx) {
        if (serviceIntent == null) {
            serviceIntent = new Intent(ctx, BootStrapStartUpService.class);
        }
        if (serviceIntent != null) {
            ctx.startService(serviceIntent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.trace();
        serviceActive = true;
        // This is reset to true so that a thread started after an earlier onDestroy, which set it
        // false, still loops.
        loopRunning = true;

        DebugLog.trace();
        // If no password is stored, the default is an empty string, so hasPassword and isHomeOnTop
        // treat the lock as having no password.
        password = SecurePrefs.readString("ESEC10030", "");
        lockEnabled = PrefsStore.getBoolean("ESECURE_KEY_0021", true);
        lockSwitchOn = PrefsStore.getBoolean("ESECURE_KEY_0015", false);
        uninstallLockOn = PrefsStore.getBoolean("ESECURE_KEY_0017", false);
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // The app lock is idle when the lock switch is off or no programs are stored; this also runs
        // a count query on the calling thread.
        lockIdle = (!lockSwitchOn || countLockedPrograms(this) <= 0);
        homePackages = loadHomePackages();

        // Created only once; onDestroy sets it to null, so a later onCreate builds a handler for
        // the new service instance.
        if (handler == null) {
            handler = new LockMessageHandler(this);
        }
    }

    /**
     * Changes the flag under the monitor lock and calls notifyAll only when the value changes from
     * idle to active.
     */
    public static void setLockIdle(boolean idle) {
        synchronized (monitor) {
            if (idle != lockIdle) {
                lockIdle = idle;
                if (!idle) {
                    monitor.notifyAll();
                }
            }
        }
    }

    /**
     * Collects the package of every activity that resolves a default MAIN/HOME intent; for
     * example, two installed launchers give two package names.
     */
    private List<String> loadHomePackages() {
        List<String> result = new ArrayList<String>();
        PackageManager packageManager = getPackageManager();
        Intent findHomesIntent = new Intent(Intent.ACTION_MAIN);
        findHomesIntent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> listResolveInfo = packageManager
                .queryIntentActivities(findHomesIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : listResolveInfo) {
            result.add(resolveInfo.activityInfo.packageName);
        }
        return result;
    }

    ActivityManager activityManager;

    /**
     * Returns true only when the top activity of the top task belongs to a home package and the
     * password is not blank. It reloads a blank password and an empty launcher list before
     * checking. Any exception, such as an empty task list making get(0) fail, returns false.
     */
    public final boolean isHomeOnTop() {
        try {
            if (activityManager == null) {
                activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            }
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager
                    .getRunningTasks(1);
            if (password == null || password.trim().equals("")) {
                password = SecurePrefs.readString("ESEC10030", "");
            }

            if (homePackages.isEmpty()) {
                homePackages = loadHomePackages();
            }

            if (homePackages.contains(runningTaskInfo.get(0).topActivity
                    .getPackageName()) && !password.trim().equals("")) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    public static boolean isLockEnabled() {
        return lockEnabled;
    }

    public static boolean hasPassword() {
        return !password.trim().equals("");
    }

    public static boolean isUninstallLockOn() {
        return uninstallLockOn;
    }

    /**
     * Closes the monitor cursor, drops the handler and sets loopRunning false. The monitor thread
     * leaves its loop only when it reaches the while check, after finishing its current pass.
     */
    @Override
    public void onDestroy() {
        if (lockCursor != null) {
            lockCursor.close();
            lockCursor = null;
        }
        handler = null;
        serviceActive = false;
        monitorThread = null;
        this.stopSelf();
        loopRunning = false;
        DebugLog.trace();
        System.gc();
        super.onDestroy();
    }

    public static void setLockSwitch(boolean lockSwitchChoice) {
        lockSwitchOn = lockSwitchChoice;
    }

    /**
     * Calls notifyAll on the monitor only when the value changes to on; changing it to off just
     * updates the flag.
     */
    public static void setUninstallLock(boolean on) {
        synchronized (monitor) {
            if (on != uninstallLockOn) {
                uninstallLockOn = on;
                if (on) {
                    monitor.notifyAll();
                }
            }
        }
    }

    public static boolean isSuspended() {
        return suspended;
    }

    public static void setSuspended(boolean state) {
        suspended = state;
    }

    /**
     * With false, a permit is released before paused is cleared, so a monitor blocked in acquire
     * wakes up. With true, only the flag is set, and the monitor blocks on its next pass.
     */
    public static void setPaused(boolean state) {
        if (!state) {
            sleepSemaphore.release();
        }
        BootStrapStartUpService.paused = state;
    }

}
