/*
 * Opens the function list and taps three tiles on its first page, checking the activity each one
 * starts. Tile 4 leads to LockProgrammeMainActivity, whose button opens LockProgrammeSetActivity,
 * which in turn opens LockProgrammeActivity. Tile 5 opens StopUnstallActivity and leaves the list
 * open, while tile 0 opens SaveProgrammerEntrance and finishes the list. Each start is read off
 * the application's started-activity queue, which is consumed in order.
 */
package ect.zalsadex.esecure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ect.zalsadex.esecure.ui.SaveProgrammerEntrance;

import programme.secure.LockProgrammeMainActivity;
import programme.secure.service.BootStrapStartUpService;
import programme.secure.ui.LockProgrammeSetActivity;
import programme.secure.ui.LockProgrammeActivity;
import programme.secure.ui.StopUnstallActivity;

/**
 * The three app-lock tiles of the first page open their screens; the lock tile's hub leads to the
 * switch screen and from there to the lock list.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTilesTest {

	/**
	 * Takes the next not-yet-read started intent from the application; null when none is left.
	 */
	private static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Expects the tap to start an activity; if it does not, started() returns null and
	 * getComponent throws.
	 */
	private static String tapTile(ESecureFunctionList list, int position) {
		GridView page = (GridView) list.findViewById(R.id.grid_function_0);
		page.getAdapter().getView(position, null, page).performClick();
		return started().getComponent().getClassName();
	}

	@Test
	public void lockListUninstallGuardAndPrivateAppsTiles() {
		// The flag is static; StartPathTest shows a suspended guard makes the list start the
		// password screen on open, which would come first in the started queue.
		BootStrapStartUpService.setSuspended(false);
		ESecureFunctionList list = Robolectric.buildActivity(ESecureFunctionList.class).setup().get();
		assertEquals(LockProgrammeMainActivity.class.getName(), tapTile(list, 4));
		Robolectric.buildActivity(LockProgrammeMainActivity.class).setup().get()
				.findViewById(R.id.but_lock_pr_mian).performClick();
		// The set screen is built from the intent the hub started, so any extras it carries reach
		// it.
		Robolectric.buildActivity(LockProgrammeSetActivity.class, started()).setup().get()
				.findViewById(R.id.rel_lock_pr_set_to_open).performClick();
		assertEquals(LockProgrammeActivity.class.getName(), started().getComponent().getClassName());
		assertEquals(StopUnstallActivity.class.getName(), tapTile(list, 5));
		// Tile 0 finishes the list, so it is tapped last and tile 5 is checked against an open
		// list first.
		assertFalse(list.isFinishing());
		assertEquals(SaveProgrammerEntrance.class.getName(), tapTile(list, 0));
		assertTrue(list.isFinishing());
	}
}
