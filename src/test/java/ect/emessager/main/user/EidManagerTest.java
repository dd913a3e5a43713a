/*
 * Tests eID sign-in against a local VendorServer. startServer nulls static caches by reflection,
 * clears the VIP map and saves the server's URL encrypted, so every test begins signed out. The
 * first test expects the first check to create an account. After prefs and caches are wiped,
 * except the URL, syncEid must return the same eid and password. The second test expects a failure
 * answer, a success answer with empty data, an HTML page and having no network to each leave the
 * user signed out.
 */
package ect.emessager.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ect.emessager.main.user.db.USQLiteOption;
import ect.emessager.main.user.vip.VipCache;
import ect.emessager.serve.utils.AesHelper;
import standin.VendorServer;

/** eID sign-in against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EidManagerTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The preference file where the test reads the stored eid and the URL.
	 */
	private final SharedPreferences prefs = context.getSharedPreferences("ect.emessager.serve", 0);
	private VendorServer server;

	/** Starts the stand-in, points the account URL at it and drops the caches of earlier tests. */
	public static VendorServer startServer(Context context) throws Exception {
		// Static caches outlive a single test in the same process, so they are emptied before each
		// server starts.
		clear(UserAuthStore.class, "cachedEid", "cachedPwd");
		clear(VipCache.class, "cachedVip");
		clear(USQLiteOption.class, "readableDb", "writableDb", "dbHelper");
		VipCache.getVipFunctionMap(context).clear();
		VendorServer server = VendorServer.start();
		UserAuthStore.saveEidInterUrl(context, AesHelper.encrypt(server.url(VendorServer.EID)));
		return server;
	}

	/**
	 * Sets each named static field to null. A wrong name throws, so setup fails instead of running
	 * with a stale cache.
	 */
	private static void clear(Class<?> owner, String... fields) throws Exception {
		for (String name : fields) {
			Field field = owner.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	@Before
	public void start() throws Exception {
		server = startServer(context);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void firstLoginCreatesTheAccountAndALaterOneFindsIt() throws Exception {
		// The test expects this first check, from a clean state, to sign in and leave an eid.
		assertTrue(UserAuthStore.isLoggedIn(context));
		String eid = UserAuthStore.getEid(context);
		String pwd = UserAuthStore.getPwd(context);
		// The eid must be at least six digits.
		assertTrue(eid.matches("\\d{6,}"));
		// The raw preference must differ from the eid, and decrypting it must give the eid back,
		// so it is stored only encrypted.
		assertNotEquals(eid, prefs.getString("DKED_1500", ""));
		assertEquals(eid, AesHelper.decrypt(prefs.getString("DKED_1500", "")));

		String url = prefs.getString("KUCS_1534", "");
		// Keeps only the URL, so the next lookup must ask the server again.
		prefs.edit().clear().putString("KUCS_1534", url).commit();
		clear(UserAuthStore.class, "cachedEid", "cachedPwd");
		assertEquals("", UserAuthStore.getEid(context));
		assertTrue(new EidManager().syncEid(context));
		assertEquals(eid, UserAuthStore.getEid(context));
		assertEquals(pwd, UserAuthStore.getPwd(context));
	}

	@Test
	public void failMalformedAndNoNetworkLeaveTheUserLoggedOut() {
		// A "$fail%" answer must not count as signed in.
		server.setAnswerOverride("$fail%");
		assertFalse(UserAuthStore.isLoggedIn(context));
		// Even a success state is refused when respBind is an empty object.
		server.setAnswerOverride("$" + AesHelper.encrypt("{option:createEid,state:success,respBind:\"{}\"}") + "%");
		assertFalse(new EidManager().syncEid(context));
		server.setAnswerOverride("<html>busy</html>");
		assertFalse(new EidManager().syncEid(context));

		server.setAnswerOverride(null);
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the check fails and no eid is cached.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(UserAuthStore.isLoggedIn(context));
		assertEquals("", UserAuthStore.getEid(context));
	}
}
