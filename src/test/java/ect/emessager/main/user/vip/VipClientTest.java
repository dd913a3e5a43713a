/*
 * Checks VipClient.getAllIdentity against a local VendorServer. With no VIP record, VipStatus must
 * report a free member with an empty date text and valid flag 0, and VipCache must hold no
 * function. After the server marks the user's eid as type 1401 valid until 20991231, a second
 * refresh must update type, name, flag and date text.
 */
package ect.emessager.main.user.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ect.emessager.main.user.EidManagerTest;
import ect.emessager.main.user.UserAuthStore;
import standin.VendorServer;

/** VIP identity refresh against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VipClientTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private VendorServer server;

	@Before
	public void start() throws Exception {
		server = EidManagerTest.startServer(context);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void refreshShowsNotVipUntilTheServerMakesTheUserVip() {
		// Code 1 is expected both before and after the change, so the call's code alone does not
		// tell member states apart; the VipStatus reads below do.
		assertEquals(1, new VipClient().getAllIdentity(context).code);
		assertEquals("Free member", VipStatus.getVipName(context));
		assertEquals("", VipStatus.getVipDateText(context));
		assertEquals(0, VipStatus.getValidFlag(context));
		assertNull(VipCache.getVipFunction(context));

		// Uses the eid that UserAuthStore holds, so the server record matches the identity the
		// client asks for.
		server.setVip(UserAuthStore.getEid(context), 1401, "20991231");
		assertEquals(1, new VipClient().getAllIdentity(context).code);
		assertEquals(1401, VipStatus.getVipType(context));
		assertEquals("Diamond VIP", VipStatus.getVipName(context));
		assertEquals(1, VipStatus.getValidFlag(context));
		// The first argument is the failure message, so a failing prefix check prints the actual
		// date text.
		assertTrue(VipStatus.getVipDateText(context), VipStatus.getVipDateText(context).startsWith("Valid until: 2099"));
	}
}
