/*
 * Runs BootStrapStartUpService against a faked task list and checks which lock screen it starts
 * when a locked app or the system app manager comes to the top. Each test saves a password,
 * registers a home launcher, stores one locked package and starts the service, then pass() drives
 * single monitor passes. Static service fields and the cached LockDatabase are reset around every
 * test because they outlive the service instance.
 */
package programme.secure.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import android.view.View;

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

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.SecurePrefs;

import programme.secure.db.LockDatabase;
import programme.secure.LockProgrammeMainActivity;
import programme.secure.ui.LockProgrammeSetActivity;
import programme.secure.ui.PasswordEnter;
import programme.secure.ui.StopUnstallActivity;
import programme.secure.ui.UnstallLockActivity;

/**
 * The monitor thread is held with the service's own pause semaphore and let through one pass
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
		// With no permits, the monitor blocks on its first acquire until pass() releases one.
		BootStrapStartUpService.sleepSemaphore.drainPermits();
		BootStrapStartUpService.paused = true;
		BootStrapStartUpService.handler = null;
		BootStrapStartUpService.lockCursor = null;
	}

	@After
	public void tearDown() throws Exception {
		// Looked up before destroy so that it can still be joined afterwards.
		Thread monitor = monitorThread();
		if (controller != null) {
			controller.destroy();
		}
		// Clearing paused and releasing a permit let the monitor leave its wait; the join allows
		// it up to 10 s to end, and the drain keeps a spare permit from reaching the next test.
		BootStrapStartUpService.paused = false;
		BootStrapStartUpService.sleepSemaphore.release();
		if (monitor != null) {
			monitor.join(10000);
		}
		BootStrapStartUpService.sleepSemaphore.drainPermits();
		// Static switches and settings go back to their defaults so that every test starts from
		// the same state.
		BootStrapStartUpService.appLockArmed = null;
		BootStrapStartUpService.uninstallLockArmed = null;
		BootStrapStartUpService.setSuspended(false);
		BootStrapStartUpService.setPassword("");
		BootStrapStartUpService.setUninstallLock(false);
		resetLockDatabase();
	}

	@Test
	public void lockedAppOnTopAfterLauncherStartsPasswordEnter() throws Exception {
		startWithLockedApp();
		pass(LAUNCHER);
		pass(LOCKED);

		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(PasswordEnter.class.getName(), started.getComponent().getClassName());
		// A service context can only start an activity with FLAG_ACTIVITY_NEW_TASK, so the prompt
		// must carry it.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	/** LockProgrammeMainActivity opens LockProgrammeSetActivity, whose switch the monitor follows. */
	@Test
	public void lockSwitchOffStopsThePromptUntilSwitchedOn() throws Exception {
		startWithLockedApp();
		Robolectric.buildActivity(LockProgrammeMainActivity.class).setup().get()
				.findViewById(R.id.but_lock_pr_mian).performClick();
		Intent settings = shadowOf(app).getNextStartedActivity();
		View lockSwitch = Robolectric.buildActivity(LockProgrammeSetActivity.class, settings).setup().get()
				.findViewById(R.id.rel_lock_pr_set);

		// Each click toggles the switch and stores it in preferences, and the passes that follow
		// show the monitor obeying it.
		lockSwitch.performClick();
		assertFalse(PrefsStore.getBoolean("ESECURE_KEY_0015", true));
		pass(LAUNCHER);
		pass(LOCKED);
		assertNull(shadowOf(app).getNextStartedActivity());

		lockSwitch.performClick();
		// Once it is switched back on, a single pass with the locked app on top brings the prompt
		// again.
		pass(LOCKED);
		assertEquals(PasswordEnter.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	/** Switched on in StopUnstallActivity, the guard covers the system's app manager. */
	@Test
	public void uninstallGuardOnPromptsOverAppManager() throws Exception {
		startWithLockedApp();
		Robolectric.buildActivity(StopUnstallActivity.class).setup().get()
				.findViewById(R.id.lockprogramme_list_item_image_radiobutton_wu).performClick();
		assertTrue(PrefsStore.getBoolean("ESECURE_KEY_0017", false));

		pass(LAUNCHER);
		// The app manager is given as package/class, so the top activity carries that exact class
		// name.
		pass("com.android.settings/com.android.settings.ManageApplications");
		assertEquals(UnstallLockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	/** Password, launcher, one locked app and the app-lock switch on, then the service started. */
	private void startWithLockedApp() {
		SecurePrefs.saveString("ESEC10030", "1234");
		PrefsStore.putBoolean("ESECURE_KEY_0015", true);
		// A default home ResolveInfo lets the package manager resolve the launcher package from
		// the home intent.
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
		// startCommand(0, 1) passes flags 0 and start id 1.
		controller = Robolectric.buildService(BootStrapStartUpService.class).create().startCommand(0, 1);
	}

	/** Lets the monitor make one pass with the given package (or package/class) on top, then runs what it posted. */
	private void pass(String top) throws InterruptedException {
		// Order matters: wait until the monitor blocks on the semaphore, set the task list,
		// release one permit, wait until it takes the permit, then wait until it blocks again,
		// which marks the pass as finished.
		waitFor(BootStrapStartUpService.sleepSemaphore::hasQueuedThreads);
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// A bare package becomes package/package.Main, so com.example.locked gives
		// com.example.locked/com.example.locked.Main; a string with a slash is parsed as
		// package/class.
		task.topActivity = top.contains("/") ? ComponentName.unflattenFromString(top) : new ComponentName(top, top + ".Main");
		task.baseActivity = task.topActivity;
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(task));
		BootStrapStartUpService.sleepSemaphore.release();
		waitFor(() -> !BootStrapStartUpService.sleepSemaphore.hasQueuedThreads());
		waitFor(BootStrapStartUpService.sleepSemaphore::hasQueuedThreads);
		// Runs whatever the pass posted to the main thread, such as starting an activity.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Thread monitorThread() {
		// Found by name among all live threads; null when no such thread is running.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if ("boot_start_thread".equals(t.getName())) {
				return t;
			}
		}
		return null;
	}

	private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// Polls every 5 ms for up to 10 s, then fails with "timed out".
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
		// A cached database is closed before the field is cleared, so no connection from an
		// earlier test stays open.
		SQLiteDatabase db = (SQLiteDatabase) f.get(null);
		if (db != null) {
			db.close();
		}
		f.set(null, null);
	}
}
