/*
 * Checks how the config answer from a local VendorServer is applied: which module addresses it
 * saves, what a malformed, failed or missing answer leaves behind, and that an item whose fetch
 * failed is fetched again later. Each test points the esecure.config.url system property at the
 * server and restores the earlier value afterwards.
 */
package ect.zalsadex.esecure.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ect.emessager.main.pay.PayMessages;
import ect.emessager.main.user.UserAuthStore;
import ect.zalsadex.esecure.ShowActivity;
import ect.zalsadex.esecure.util.AppUpdater;
import ect.zalsadex.esecure.util.AppUtil;
import standin.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {
	private static final String URL_SETTING = "esecure.config.url";
	private String testUrl;
	private Application app;
	private SharedPreferences prefs;
	private VendorServer server;

	@Before
	public void startServer() throws Exception {
		server = VendorServer.start();
		// System.setProperty returns the value it replaces; it is kept in testUrl so stopServer
		// can put it back, and so a test can point the config away from the server.
		testUrl = System.setProperty(URL_SETTING, server.url(VendorServer.CONFIG));
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
	}

	@After
	public void stopServer() {
		System.setProperty(URL_SETTING, testUrl);
		server.stop();
	}

	@Test
	public void configFetchAtStartPointsTheModulesAtTheServer() throws Exception {
		Robolectric.buildActivity(ShowActivity.class).setup();
		// The fetch started by the activity runs off the test thread, so this polls up to 100
		// times at 50 ms, 5 s in all, until KSUM_10013 is saved.
		for (int i = 0; i < 100 && !prefs.contains("KSUM_10013"); i++) {
			Thread.sleep(50);
		}
		assertEquals(server.url(VendorServer.UPDATE), AppUpdater.getDownloadUrl(app));
		assertEquals(server.url(VendorServer.EID), UserAuthStore.getEidInterUrl(app));
		assertEquals(server.url(VendorServer.BILLING), PayMessages.getPayNotifyUrl(app));
		assertEquals(server.url(VendorServer.CRASH_LOG), StatisticConfig.decrypt(prefs.getString("LU_10009", "")));
		assertEquals(server.url(VendorServer.STATISTIC), StatisticConfig.getServerUrl(app));
		assertTrue(prefs.getString("KSUM_10013", "").contains("MD&1"));
	}

	@Test
	public void malformedFailedOrMissingAnswersSaveNothing() throws Exception {
		// Unlike the MD&1 seen after a real fetch, this mark has no ampersand part; run() is
		// called directly, so the check that nothing was saved follows at once.
		server.setAnswerOverride("$" + AppUtil.encrypt("MD") + "%");
		new ConfigFetchTask(new ServerConfig(), app).run();
		assertFalse(prefs.contains("KSUM_10013"));

		server.setAnswerOverride(null);
		assertTrue(ServerConfig.requestAction(app, "MB", "0"));
		assertEquals("", ServerConfig.getBroadcastInfo(app));

		// Restoring the earlier address sends the request away from the server, so it fails and
		// LU_10009 stays unsaved.
		System.setProperty(URL_SETTING, testUrl);
		assertFalse(ServerConfig.requestAction(app, "LU", "0"));
		assertFalse(prefs.contains("LU_10009"));
	}

	@Test
	public void anItemWhoseFetchFailedIsFetchedAtTheNextStart() throws Exception {
		server.addBroadcast("Hello");
		String marks = "$" + AppUtil.encrypt("MB&1") + "%";
		// The marks came, then the network went: the message's fetch fails.
		System.setProperty(URL_SETTING, testUrl);
		// applyConfig is given the marks directly, so only the message's own fetch depends on the
		// address and the answer set around each call.
		new ServerConfig().applyConfig(app, marks);
		// The marks came again; the answer to the message's fetch cannot be read.
		System.setProperty(URL_SETTING, server.url(VendorServer.CONFIG));
		server.setAnswerOverride(AppUtil.encrypt("{broken"));
		new ServerConfig().applyConfig(app, marks);

		server.setAnswerOverride(null);
		new ConfigFetchTask(new ServerConfig(), app).run();
		assertEquals("Hello", ServerConfig.getBroadcastInfo(app));
	}
}
