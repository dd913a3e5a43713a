/*
 * Exercises the main function list: the page layout and the shop tile, the back-key exit dialog,
 * the exit result from settings, when the guard service counts as alive, and the image guide that
 * leads to the password screen. Every test gets a new list built after the static entry-pass and
 * suspended flags are cleared, since StartPathTest shows that a suspended guard without entryPass
 * makes the list open the password screen.
 */
package ect.zalsadex.esecure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ect.zalsadex.esecure.ui.BUSNESS;
import ect.zalsadex.esecure.util.PrefsStore;
import programme.secure.service.BootStrapStartUpService;

@RunWith(RobolectricTestRunner.class)
public class FunctionListTest {

	private ESecureFunctionList list;

	@Before
	public void openList() {
		BUSNESS.entryPass = false;
		BootStrapStartUpService.setSuspended(false);
		list = Robolectric.buildActivity(ESecureFunctionList.class).setup().get();
	}

	private Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * grid is a view id; getView with a null convertView builds a new tile bound to that position.
	 */
	private View tile(int grid, int position) {
		GridView page = (GridView) list.findViewById(grid);
		return page.getAdapter().getView(position, null, page);
	}

	@Test
	public void twoPagesOfSixTilesAndTheShopTileOpensTheShop() {
		assertEquals(6, ((GridView) list.findViewById(R.id.grid_function_0)).getAdapter().getCount());
		assertEquals(6, ((GridView) list.findViewById(R.id.grid_function_1)).getAdapter().getCount());

		tile(R.id.grid_function_0, 1).performClick();
		assertEquals(BUSNESS.class.getName(), nextStarted().getComponent().getClassName());

		list.findViewById(R.id.btn_function_next).performClick();
		// The next button moves the page layout from page 0 to page 1.
		assertEquals(1, list.pageLayout.getCurrentPage());
	}

	@Test
	public void backAsksBeforeLeavingTheApp() {
		// onKeyDown is called directly; the dialog it raises shows only after the main looper is
		// idled.
		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(list.getString(R.string.app_name), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
		// button2 is the dialog's negative button and must keep the list open; button1 below is
		// the positive one and finishes it.
		dialog.findViewById(R.id.button2).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(list.isFinishing());

		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(list.isFinishing());
	}

	@Test
	public void settingsExitResultLeavesTheApp() {
		// The same request code SettingAllTest sees when settings opens; only an isexit extra of
		// true finishes the list.
		list.onActivityResult(21845, Activity.RESULT_OK, new Intent().putExtra("isexit", false));
		assertFalse(list.isFinishing());
		list.onActivityResult(21845, Activity.RESULT_OK, new Intent().putExtra("isexit", true));
		assertTrue(list.isFinishing());
	}

	@Test
	public void guardServiceStaysWhileAppLockOrUninstallGuardIsOn() {
		// With default prefs no guard is alive; setting ESECURE_KEY_0017 to true is enough to make
		// it count as alive.
		assertFalse(ESecureFunctionList.isServiceAlive());
		PrefsStore.putBoolean("ESECURE_KEY_0017", true);
		assertTrue(ESecureFunctionList.isServiceAlive());
	}

	/**
	 * Sends a left drag at y=100 from x=200 through x=120 to x=40 over 100 ms, a 160-pixel move as
	 * down, one move and up events.
	 */
	private static void swipeLeft(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 120, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 40, 100, 0));
	}

	@Test
	public void guideEndsOnThePasswordScreen() {
		ImageHelpActivity guide = Robolectric.buildActivity(ImageHelpActivity.class).setup().get();
		View pages = guide.findViewById(R.id.ScrollLayout);
		// Four swipes from the first page: the right arrow img_right_1 stays visible until the
		// fourth, where it is hidden on the last page.
		for (int page = 1; page <= 4; page++) {
			swipeLeft(pages);
			assertEquals(page == 4 ? View.GONE : View.VISIBLE, guide.findViewById(R.id.img_right_1).getVisibility());
		}
		// Reaching the last page by swiping starts nothing by itself.
		assertNull(nextStarted());
		guide.findViewById(R.id.continue_using).performClick();
		assertEquals(FcJump.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(guide.isFinishing());
		// A further left swipe on the last page also starts FcJump.
		swipeLeft(pages);
		assertEquals(FcJump.class.getName(), nextStarted().getComponent().getClassName());

		// With install_again set, the last-page swipe only finishes the guide and starts nothing.
		Intent again = new Intent().putExtra("install_again", true);
		ImageHelpActivity reinstall = Robolectric.buildActivity(ImageHelpActivity.class, again).setup().get();
		reinstall.onLastPageSwipe();
		assertTrue(reinstall.isFinishing());
		assertNull(nextStarted());
	}
}
