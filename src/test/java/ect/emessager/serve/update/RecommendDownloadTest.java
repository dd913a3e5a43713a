/*
 * Taps the recommend tiles on the function list's second page and follows each network case. On
 * Wi-Fi the tap starts DownService, which fetches the file from a local VendorServer and hands it
 * to the installer. On a mobile network a dialog must be confirmed first, and offline only a toast
 * appears. downloadOnWifi points the esecure.download.url system property at the server and puts
 * the old value back afterwards.
 */
package ect.emessager.serve.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import ect.zalsadex.esecure.ESecureFunctionList;
import ect.zalsadex.esecure.R;
import programme.secure.service.BootStrapStartUpService;
import standin.VendorServer;

/** Tiles eSMS (page 2, fifth) and eMail (sixth) when their apps are not installed. */
@RunWith(RobolectricTestRunner.class)
public class RecommendDownloadTest {

	private Application app;
	private ConnectivityManager connectivity;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both flags are static and outlive a single test, so they are reset before each one.
		DownloadManager.downloading = false;
		BootStrapStartUpService.setSuspended(false);
	}

	/**
	 * Builds a new list for every tap; position is zero-based on grid_function_1, so 4 is the
	 * fifth tile (eSMS) and 5 the sixth (eMail).
	 */
	private void tapTile(int position) {
		ESecureFunctionList list = Robolectric.buildActivity(ESecureFunctionList.class).setup().get();
		GridView page = (GridView) list.findViewById(R.id.grid_function_1);
		// The tile view comes straight from the adapter with no convertView, not from the laid-out
		// grid.
		View tile = page.getAdapter().getView(position, null, page);
		tile.performClick();
		// Runs work the click posted to the main thread, such as toasts or dialogs, before the
		// caller checks them.
		ShadowLooper.idleMainLooper();
	}

	/** Taps eSMS on Wi-Fi with the stand-in serving these files, runs the download and returns what it opened. */
	private Intent downloadOnWifi(VendorServer server) throws Exception {
		// The previous value is kept so the finally block can put it back for other tests.
		String vendor = System.getProperty("esecure.download.url");
		System.setProperty("esecure.download.url", server.url(""));
		try {
			// A connected Wi-Fi network lets the tap go straight to the download without the
			// consent dialog.
			shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
			tapTile(4);
			assertEquals(app.getString(R.string.esms_download), ShadowToast.getTextOfLatestToast());
			// Robolectric does not run started services by itself, so the intent captured from the
			// tap is used to build DownService and start it by hand.
			Robolectric.buildService(DownService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
			// Waits at most 250 × 20 ms, about five seconds, for DownloadManager.downloading to
			// drop, then idles the main looper so the installer start or toast posted at the end
			// is recorded.
			for (int i = 0; i < 250 && DownloadManager.downloading; i++) {
				Thread.sleep(20);
			}
			ShadowLooper.idleMainLooper();
			// Null when nothing was started, which the missing-file test relies on.
			return shadowOf(app).getNextStartedActivity();
		} finally {
			System.setProperty("esecure.download.url", vendor);
			server.stop();
		}
	}

	@Test
	public void onWifiTheAppIsDownloadedFromTheServerAndHandedToTheInstaller() throws Exception {
		VendorServer server = VendorServer.start();
		byte[] apk = "eSMS apk".getBytes(StandardCharsets.UTF_8);
		// The path must match what the eSMS tile asks for under the server base URL; any other
		// path leaves the server without the file.
		server.addFile("/UpdateServer/Android/ect.emessager.esms/inviteRecommend/ectMailRecommend/eSMS.apk", apk);
		Intent install = downloadOnWifi(server);
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer intent's data points at the saved file; comparing its bytes with what was
		// served shows the whole body was written.
		assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void aFileTheServerLacksIsReportedAndNothingIsInstalled() throws Exception {
		// No file is added, so the server has nothing under the requested path.
		assertNull(downloadOnWifi(VendorServer.start()));
		assertEquals(app.getString(R.string.downloadFileNotFound), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onTheMobileNetworkTheDownloadWaitsForConsent() {
		// No Wi-Fi is set in this test, so the tap must wait for the dialog's positive button
		// before any service starts.
		tapTile(5);
		assertNull(shadowOf(app).getNextStartedService());
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		ShadowLooper.idleMainLooper();
		Intent start = shadowOf(app).getNextStartedService();
		// The eMail tile asks for a different path than the eSMS tile.
		assertTrue(start.getStringExtra("apkUrl").endsWith("/emailDown/inviteRecommend/ectMainRecommend/eMail.apk"));
		assertEquals(app.getString(R.string.email_download), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineOnlyTellsThereIsNoNetwork() {
		// A null active network is how Robolectric reports being offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		tapTile(4);
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals(app.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
	}
}
