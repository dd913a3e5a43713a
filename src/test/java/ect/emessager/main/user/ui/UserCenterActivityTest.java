/*
 * Tests the user center screen while a local VendorServer answers its requests; the server is
 * started through EidManagerTest.startServer before each test and stopped after it. One test
 * checks the title, the initial membership text and that each of five entries starts its own
 * screen. The other opens the center twice and waits each time for the membership refresh to reach
 * the balance text.
 */
package ect.emessager.main.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ect.emessager.main.user.EidManagerTest;
import ect.emessager.main.user.vip.VipStatus;
import ect.zalsadex.esecure.R;
import standin.VendorServer;
import zalsadex.main.store.ui.InputActiveCodeActivity;
import zalsadex.main.store.ui.StoreNaviActivity;

/** The user center against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private VendorServer server;

	@Before
	public void start() throws Exception {
		// A new server per test keeps one test's server state from leaking into the next.
		server = EidManagerTest.startServer(context);
	}

	@After
	public void stop() {
		// Runs even when an assertion fails, so the server never outlives its test.
		server.stop();
	}

	@Test
	public void itShowsTheMembershipAndOpensActivationStoreAndAccountScreens() {
		UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		assertEquals("User center", ((TextView) center.getWindow().findViewById(R.id.title_text)).getText());
		assertTrue(center.balanceText.getText().toString().startsWith("Free member"));
		// buttons[i] and screens[i] are paired by index, so both arrays must keep the same order
		// and length.
		int[] buttons = {R.id.activateButton, R.id.storeButton, R.id.bindEmailEntry, R.id.retrieveEidEntry,
				R.id.inputEidEdit};
		Class<?>[] screens = {InputActiveCodeActivity.class, StoreNaviActivity.class, BindEmailActivity.class,
				RetrieveEidActivity.class, InputEidActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			center.findViewById(buttons[i]).performClick();
			// getNextStartedActivity takes that intent off the queue, so each pass sees only the
			// activity its own click started.
			assertEquals(screens[i].getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void theInitRefreshEndsAndShowsTheMembershipEachTimeTheCenterOpens() throws Exception {
		// The expected text is read from VipStatus before any center opens, giving the name the
		// refresh should end up showing.
		String name = VipStatus.getVipName(context);
		// Two rounds check that the refresh also completes when the center opens a second time,
		// not only on the first open.
		for (int i = 0; i < 2; i++) {
			UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
			// Polls at most 250 times at 20 ms, about five seconds, letting background work finish
			// and then running main-thread tasks it posted; the loop stops early once the text
			// matches.
			for (int t = 0; t < 250 && !center.balanceText.getText().toString().equals(name); t++) {
				Thread.sleep(20);
				ShadowLooper.idleMainLooper();
			}
			assertEquals(name, center.balanceText.getText().toString());
		}
	}
}
