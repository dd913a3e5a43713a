package ect.zalsadex.esecure.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stops the background processes that safe shopping does not trust: every running package but
 * this app and the system's apps.
 */
public final class ProcessGuard {

	private static ProcessGuard instance;
	private Context context;
	private final List<String> unprotected = new ArrayList<String>();

	public static synchronized ProcessGuard getInstance(Context context) {
		if (instance == null) {
			instance = new ProcessGuard();
		}
		// Only the application context is kept, so the singleton never holds a finished activity.
		instance.context = context.getApplicationContext();
		return instance;
	}

	/**
	 * Lists the packages of the running processes that are neither this app nor a system app.
	 */
	public synchronized void refresh(Context context) {
		// Cleared first, so a failed or empty lookup leaves nothing to stop.
		unprotected.clear();
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		// The system may return null here; the list then stays empty.
		if (processes == null) {
			return;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			// One process can carry several packages, and one package can run in several
			// processes; the contains check keeps each name once.
			for (String pkg : process.pkgList == null ? new String[0] : process.pkgList) {
				if (!pkg.equals(context.getPackageName()) && !isSystemApp(context, pkg)
						&& !unprotected.contains(pkg)) {
					unprotected.add(pkg);
				}
			}
		}
	}

	private static boolean isSystemApp(Context context, String pkg) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(pkg, 0);
			return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
		} catch (PackageManager.NameNotFoundException e) {
			// A package the manager cannot find counts as not a system app and stays in the list.
			return false;
		}
	}

	/**
	 * Stops the packages found by the last refresh.
	 */
	public synchronized void killUnprotectedProcesses() {
		// This uses the context of the last getInstance, and it only stops what the last refresh
		// found.
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (String pkg : unprotected) {
			manager.killBackgroundProcesses(pkg);
		}
	}
}
