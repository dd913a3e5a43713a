/*
 * Checks that locking and unlocking an app from the list updates three stores together: the
 * userlockprograme table in the activity's database, the SessionRegistry singleton's entries, and
 * the ESECURE_KEY_0015 flag in PrefsStore. Two launcher apps are registered with the shadow
 * package manager so the list has known rows. The test then polls until the activity's
 * asynchronous load has created its adapter.
 */
package programme.secure.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.SessionRegistry;

/**
 * A tap on an unlocked app locks it, a tap in the locked list unlocks it again.
 */
@RunWith(RobolectricTestRunner.class)
public class LockProgrammeActivityTest {

	/**
	 * Registers a ResolveInfo for the MAIN/LAUNCHER intent, so package-manager queries for
	 * launchable apps return it. Both activityInfo and its applicationInfo carry the package name.
	 */
	private static void addLauncherApp(String pkg, String label) {
		ResolveInfo app = new ResolveInfo();
		app.isDefault = true;
		app.nonLocalizedLabel = label;
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = pkg;
		app.activityInfo.name = pkg + ".Main";
		app.activityInfo.applicationInfo = new ApplicationInfo();
		app.activityInfo.applicationInfo.packageName = pkg;
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, app);
	}

	/**
	 * Builds a real row view from the adapter and hands it to performItemClick, so the item-click
	 * listener gets a view and the same number as both position and id.
	 */
	private static void tapRow(LockProgrammeActivity activity, int position) {
		activity.listView.performItemClick(activity.adapter.getView(position, null, activity.listView), position, position);
	}

	@Test
	public void tapLocksThenUnlockRemovesRowAndEntry() throws Exception {
		addLauncherApp("com.example.chat", "Chat");
		addLauncherApp("com.example.bank", "Bank");
		LockProgrammeActivity activity = Robolectric.buildActivity(LockProgrammeActivity.class).setup().get();
		// Sleeps and drains the main looper for up to 10 seconds until the adapter appears; if it
		// never does, the count check below fails.
		long end = System.currentTimeMillis() + 10000;
		while (activity.adapter == null && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, activity.adapter.getCount());

		tapRow(activity, 0);
		assertEquals(1, DatabaseUtils.queryNumEntries(activity.database, "userlockprograme"));
		assertEquals(1, SessionRegistry.getInstance().getEntries().size());
		assertTrue(PrefsStore.getBoolean("ESECURE_KEY_0015", false));
		assertEquals(1, activity.adapter.getCount());

		// btn_lock_choice switches the list to locked apps, which holds just the app locked above.
		// Tapping its row 0 unlocks it and empties all three stores.
		activity.findViewById(R.id.btn_lock_choice).performClick();
		assertEquals(1, activity.adapter.getCount());
		tapRow(activity, 0);
		assertEquals(0, DatabaseUtils.queryNumEntries(activity.database, "userlockprograme"));
		assertTrue(SessionRegistry.getInstance().getEntries().isEmpty());
		assertFalse(PrefsStore.getBoolean("ESECURE_KEY_0015", true));
		assertEquals(0, activity.adapter.getCount());
	}
}
