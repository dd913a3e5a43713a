package programme.secure.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import ect.zalsadex.esecure.util.SecurePrefs;

import programme.secure.db.LockDatabase;
import programme.secure.ui.PasswordEnter;

/**
 * J1: the monitor thread is held with the service's own pause semaphore and let through one pass
 * at a time, so each pass sees the task list set before it.
 */
@RunWith(RobolectricTestRunner.class)
public class BootStrapStartUpServiceTest {

	private static final String LAUNCHER = "com.example.launcher";
	private static final String LOCKED = "com.example.locked";

	private Application app;
	private ServiceController<BootStrapStartUpService> controller;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		resetLockDatabase();
		BootStrapStartUpService.sleepSemaphore.drainPermits();
		BootStrapStartUpService.paused = true;
		BootStrapStartUpService.handler = null;
		BootStrapStartUpService.lockCursor = null;
	}

	@After
	public void tearDown() throws Exception {
		Thread monitor = monitorThread();
		if (controller != null) {
			controller.destroy();
		}
		BootStrapStartUpService.paused = false;
		BootStrapStartUpService.sleepSemaphore.release();
		if (monitor != null) {
			monitor.join(10000);
		}
		BootStrapStartUpService.sleepSemaphore.drainPermits();
		BootStrapStartUpService.foregroundLocked = null;
		BootStrapStartUpService.lockTriggered = null;
		BootStrapStartUpService.setSuspended(false);
		BootStrapStartUpService.setPassword("");
		resetLockDatabase();
	}

	@Test
	public void lockedAppOnTopAfterLauncherStartsPasswordEnter() throws Exception {
		SecurePrefs.saveString("ESEC10030", "1234");
		ResolveInfo home = new ResolveInfo();
		home.isDefault = true;
		home.activityInfo = new ActivityInfo();
		home.activityInfo.packageName = LAUNCHER;
		home.activityInfo.name = LAUNCHER + ".Home";
		Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(homeIntent, home);
		ContentValues row = new ContentValues();
		row.put("uname", LOCKED);
		LockDatabase.getDatabase(app).insert(LockDatabase.TABLE_NAME, null, row);
		setTopTask(LAUNCHER);

		controller = Robolectric.buildService(BootStrapStartUpService.class).create().startCommand(0, 1);

		// Pass 1: the launcher is on top, which arms the lock.
		waitFor(BootStrapStartUpService.sleepSemaphore::hasQueuedThreads);
		BootStrapStartUpService.sleepSemaphore.release();
		waitFor(() -> Boolean.TRUE.equals(BootStrapStartUpService.foregroundLocked));
		// Pass 2: the locked app is on top.
		waitFor(BootStrapStartUpService.sleepSemaphore::hasQueuedThreads);
		setTopTask(LOCKED);
		BootStrapStartUpService.sleepSemaphore.release();
		waitFor(() -> BootStrapStartUpService.handler.hasMessages(2));
		shadowOf(Looper.getMainLooper()).idle();

		Intent started = shadowOf(app).getNextStartedActivity();
		assertNotNull(started);
		assertEquals(PasswordEnter.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	private void setTopTask(String pkg) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(pkg, pkg + ".Main");
		task.baseActivity = task.topActivity;
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(task));
	}

	private static Thread monitorThread() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if ("boot_start_thread".equals(t.getName())) {
				return t;
			}
		}
		return null;
	}

	private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}

	/** LockDatabase caches its database in a static field; each test starts without it. */
	private static void resetLockDatabase() throws Exception {
		Field f = LockDatabase.class.getDeclaredField("database");
		f.setAccessible(true);
		SQLiteDatabase db = (SQLiteDatabase) f.get(null);
		if (db != null) {
			db.close();
		}
		f.set(null, null);
	}
}
