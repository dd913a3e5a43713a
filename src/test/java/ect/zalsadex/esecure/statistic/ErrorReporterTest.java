package ect.zalsadex.esecure.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class ErrorReporterTest {
	private final List<Throwable> handedOn = new ArrayList<Throwable>();
	/** The reports the server had when each crash was handed on. */
	private final List<Integer> reportsWhenHandedOn = new ArrayList<Integer>();
	/** The crashing threads, and the report threads they start. */
	private final ThreadGroup crashes = new ThreadGroup("crashes");
	private Application app;
	private SharedPreferences prefs;
	private VendorServer server;

	@Before
	public void startApp() throws Exception {
		server = VendorServer.start();
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// The upload address as the config answer saves it.
		ErrorReporter.setLastUpload(app, StatisticConfig.encrypt(server.url(VendorServer.CRASH_LOG)));
		// The handler the app's start replaces, then the start itself.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			// Records how many reports the server held when each crash was handed on, so the test
			// can check that sending happened first.
			reportsWhenHandedOn.add(server.crashReports().size());
			handedOn.add(e);
		});
		// onCreate installs the app's crash handler, which hands crashes on to the one set above.
		app.onCreate();
	}

	@After
	public void stopServer() throws InterruptedException {
		// No report thread runs on into later tests.
		Thread[] left = new Thread[crashes.activeCount() + 1];
		for (int i = crashes.enumerate(left) - 1; i >= 0; i--) {
			left[i].join(10000);
		}
		server.stop();
	}

	private void crash(String message) throws Exception {
		Thread thread = new Thread(crashes, () -> {
			// The exception is left uncaught so the default handler runs on this thread; the join
			// returns once that handler has finished.
			throw new IllegalStateException(message);
		});
		thread.start();
		thread.join();
	}

	/** Waits until the report task keeps an unsent report. */
	private String awaitKeptReport() throws InterruptedException {
		// Polls up to 100 × 50 ms (5 s) for KSEL_10011, where an unsent report is kept.
		for (int i = 0; i < 100 && prefs.getString("KSEL_10011", "").isEmpty(); i++) {
			Thread.sleep(50);
		}
		return prefs.getString("KSEL_10011", "");
	}

	@Test
	public void crashIsPostedAndHandedOnUpToTheCapOfTheVersion() throws Exception {
		// Starting the count at 2, the first crash is uploaded and the count rises to 3. The
		// second crash is then over the cap, so it is kept and not uploaded.
		ErrorReporter.setSelectCount(app, 2);
		crash("boom");
		assertEquals("boom", handedOn.get(0).getMessage());
		// The platform's handler ends the process: the report is sent before it is called.
		assertEquals(1, reportsWhenHandedOn.get(0).intValue());
		for (int i = 0; i < 100 && ErrorReporter.getSelectCount(app) < 3; i++) {
			Thread.sleep(50);
		}
		assertEquals(1, server.crashReports().size());
		assertTrue(server.crashReports().get(0).contains("IllegalStateException: boom"));

		crash("again");
		assertTrue(awaitKeptReport().contains("errorInfo"));
		assertEquals(1, server.crashReports().size());
	}

	@Test
	public void failedUploadKeepsTheReport() throws Exception {
		// When the server answers "fail", the report is kept, the int under SOEC_10010 becomes 1,
		// and the select count stays at 0.
		server.setAnswerOverride("fail");
		crash("boom");
		assertTrue(awaitKeptReport().contains("errorInfo"));
		assertEquals(1, prefs.getInt("SOEC_10010", 0));
		assertEquals(0, ErrorReporter.getSelectCount(app));
	}
}
