package ect.zalsadex.esecure.statistic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import ect.emessager.main.user.db.USQLiteOption;
import ect.emessager.main.user.db.UpdateVersionDb;
import ect.emessager.serve.update.DownloadListener;
import ect.zalsadex.esecure.ESecureFunctionList;
import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.servers.CheckUpdateMessageService;
import ect.zalsadex.esecure.servers.DownLoadService;
import ect.zalsadex.esecure.ui.AlertAutoDownloadActivity;
import ect.zalsadex.esecure.ui.BUSNESS;
import ect.zalsadex.esecure.ui.CancelUpdateActivity;
import ect.zalsadex.esecure.ui.PreferenceActivity_CheckUpdate;
import ect.zalsadex.esecure.util.AppUpdater;
import ect.zalsadex.esecure.util.AppUtil;
import programme.secure.service.BootStrapStartUpService;
import standin.VendorServer;

/** Update check, download and cancel against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
	/**
	 * The version the server is given to offer; savedApk and the download URL build their paths
	 * from it.
	 */
	private static final String NEW = "1.0.2.1";
	/**
	 * The APK content, 14 bytes; a download is checked by comparing the saved file with these
	 * bytes, and the manual download's progress bar maximum with their length.
	 */
	private static final byte[] APK = "apk of 1.0.2.1".getBytes();
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	private final ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
	private VendorServer server;
	private String configUrl;

	@Before
	public void start() throws Exception {
		server = VendorServer.start();
		// The config address is pointed at the server, and its previous value kept so stop() can
		// restore it.
		configUrl = System.setProperty("esecure.config.url", server.url(VendorServer.CONFIG));
		// Setting these static fields to null drops any database objects left by an earlier test.
		for (String name : new String[] {"readableDb", "writableDb", "dbHelper"}) {
			clear(USQLiteOption.class, name);
		}
		// Drops a ConnectivityManager the settings screen may hold from an earlier test's
		// application.
		clear(PreferenceActivity_CheckUpdate.class, "connectivityManager");
		AppUpdater.downloading = false;
		AppUpdater.setUpdateCallback(null);
		UpdateManager.setListener(null);
		BUSNESS.entryPass = false;
		BootStrapStartUpService.setSuspended(false);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// External storage reports 4096 blocks in all, each free and available, for the files the
		// downloads save.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4096, 4096, 4096);
	}

	@After
	public void stop() {
		System.setProperty("esecure.config.url", configUrl);
		server.stop();
	}

	/**
	 * Sets a static field to null through reflection, private ones included; the first null is the
	 * instance argument, which a static field ignores, while an instance field would make set
	 * throw.
	 */
	private static void clear(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	private void wifi() {
		// The active network becomes a connected Wi-Fi network, the case in which the new version
		// downloads without a prompt.
		shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, true));
	}

	private void offline() {
		// No active network, and both the Wi-Fi and mobile entries report DISCONNECTED, so a
		// lookup by type finds an entry but not a connected one.
		shadowOf(network).setActiveNetworkInfo(null);
		for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
			shadowOf(network).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, false));
		}
	}

	/** Lets the list's automatic check start (2 s after it opens) and end. */
	private ESecureFunctionList openListAndWait() throws Exception {
		ESecureFunctionList list = Robolectric.buildActivity(ESecureFunctionList.class).setup().get();
		// setup() posts the automatic check with a delay; idling the main looper by 2 s lets that
		// post run, then awaitCheck waits for the thread it starts.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		awaitCheck();
		return list;
	}

	private static void awaitCheck() throws InterruptedException {
		// Joins each live UpdateCheckThread for at most 10 s; a thread that ended already is not
		// in the set, and if none started the loop finds nothing.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof UpdateCheckThread) {
				thread.join(10000);
			}
		}
		// The check posts its outcome to the main thread, so the looper is idled after the join
		// for dialogs and stored values to appear.
		ShadowLooper.idleMainLooper();
	}

	/** The system starts the download service the app asked for; then the download runs out. */
	private void runDownloadService() throws InterruptedException {
		// Robolectric records a started service instead of running it; the recorded intent is
		// checked to be for DownLoadService and then used to create it and deliver onStartCommand
		// with flags 0 and start id 1.
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(DownLoadService.class.getName(), intent.getComponent().getClassName());
		Robolectric.buildService(DownLoadService.class, intent).create().startCommand(0, 1);
		awaitDownload();
	}

	private static void awaitDownload() throws InterruptedException {
		// Polls at most 400 times at 25 ms, 10 s in all, while AppUpdater.downloading holds,
		// idling the main looper each round so progress and results posted from the download
		// thread run; the last idle catches what was posted after the flag cleared.
		for (int i = 0; i < 400 && AppUpdater.downloading; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(25);
		}
		ShadowLooper.idleMainLooper();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private File savedApk(String typeDir) {
		return new File(Environment.getExternalStorageDirectory(),
				"zalsaDex/eMail/updateMailAPK/" + typeDir + "/" + NEW + "/eSecure_" + NEW + ".apk");
	}

	@Test
	public void listOffersANewVersionAndThenWaitsTenDays() throws Exception {
		server.addVersion(NEW, APK, "Faster scans");
		ESecureFunctionList list = openListAndWait();
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		// The offer must name the new version and carry the release notes passed to addVersion.
		assertTrue(text(offer, R.id.message).contains(NEW));
		assertTrue(text(offer, R.id.message).contains("Faster scans"));
		offer.findViewById(R.id.button2).performClick();
		ShadowLooper.idleMainLooper();

		// After button2 on the offer, a second scheduled check adds no dialog, so the latest
		// dialog stays this offer.
		UpdateManager.getInstance().scheduleCheck(list);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		awaitCheck();
		assertSame(offer, ShadowDialog.getLatestDialog());
	}

	@Test
	public void sameVersionShowsNothing() throws Exception {
		openListAndWait();
		assertEquals("1.0.0.0", AppUtil.getEncryptedString(app, "email_version_server_name", ""));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void onWifiTheNewVersionIsDownloadedByItselfAndOfferedForInstall() throws Exception {
		server.addVersion(NEW, APK, "");
		wifi();
		openListAndWait();
		// On Wi-Fi the check starts the download service by itself, without any offer being
		// clicked.
		runDownloadService();

		assertArrayEquals(APK, Files.readAllBytes(savedApk("autoUpdate").toPath()));
		// The version record of type 2 is marked downloaded and the install prompt is started; its
		// install button starts a view of the saved file with the APK MIME type.
		assertTrue(UpdateVersionDb.queryUpdateVersionInfo(app, 2).isDown);
		Intent prompt = shadowOf(app).getNextStartedActivity();
		assertEquals(AlertAutoDownloadActivity.class.getName(), prompt.getComponent().getClassName());
		AlertAutoDownloadActivity alert = Robolectric.buildActivity(AlertAutoDownloadActivity.class, prompt)
				.setup().get();
		alert.findViewById(R.id.btn_install).performClick();
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(savedApk("autoUpdate").getPath(), install.getData().getPath());
	}

	@Test
	public void settingsCheckDownloadsOnRequestAndShowsTheProgress() throws Exception {
		server.addVersion(NEW, APK, "");
		PreferenceActivity_CheckUpdate screen = Robolectric.buildActivity(PreferenceActivity_CheckUpdate.class)
				.setup().get();
		// Clicking the Wi-Fi row turns MUMM_10019 off and the GPRS checkbox turns MUMM_10020 on;
		// the asserts use the opposite values as defaults, so each must really have been saved.
		screen.findViewById(R.id.auto_check_update_rl_wifi).performClick();
		screen.findViewById(R.id.auto_update_soft_checkbox_gprs).performClick();
		assertFalse(prefs.getBoolean("MUMM_10019", true));
		assertTrue(prefs.getBoolean("MUMM_10020", false));

		screen.findViewById(R.id.cehck_update_soft).performClick();
		awaitCheck();
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(text(offer, R.id.message).contains(NEW));
		// button1 accepts the offer, and the progress bar shows before the download service has
		// even run.
		offer.findViewById(R.id.button1).performClick();
		ShadowLooper.idleMainLooper();
		ProgressBar bar = (ProgressBar) screen.findViewById(R.id.pb);
		assertEquals(View.VISIBLE, bar.getVisibility());
		runDownloadService();

		// After the download the bar's maximum is the APK size, 14 bytes, the bar is hidden again,
		// and the file is saved under manualUpdate.
		assertEquals(APK.length, bar.getMax());
		assertEquals(View.GONE, bar.getVisibility());
		assertArrayEquals(APK, Files.readAllBytes(savedApk("manualUpdate").toPath()));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(savedApk("manualUpdate").getPath(), install.getData().getPath());
	}

	@Test
	public void settingsCheckTellsUpToDateAndWithoutNetworkOffersTheSettings() throws Exception {
		PreferenceActivity_CheckUpdate screen = Robolectric.buildActivity(PreferenceActivity_CheckUpdate.class)
				.setup().get();
		screen.findViewById(R.id.cehck_update_soft).performClick();
		awaitCheck();
		// Without a newer version the check answers with the new_soft message.
		assertEquals(app.getString(R.string.new_soft), text(ShadowDialog.getLatestDialog(), R.id.message));

		server.addVersion(NEW, APK, "");
		screen.findViewById(R.id.cehck_update_soft).performClick();
		awaitCheck();
		Dialog offer = ShadowDialog.getLatestDialog();
		// The network goes away only after the offer is shown, so accepting it meets the
		// current_no_net dialog, whose button1 opens the wireless settings.
		offline();
		offer.findViewById(R.id.button1).performClick();
		ShadowLooper.idleMainLooper();
		Dialog noNetwork = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.current_no_net), text(noNetwork, R.id.message));
		noNetwork.findViewById(R.id.button1).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

		// A phone without a mobile radio has no info for it.
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// With the mobile entry null, the check stops at once with the no_net toast and starts no
		// download, so no awaitCheck is needed.
		screen.findViewById(R.id.cehck_update_soft).performClick();
		assertEquals(app.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
		assertFalse(AppUpdater.downloading);
	}

	@Test
	public void cancelFromTheNotificationStopsTheDownload() throws Exception {
		server.addVersion(NEW, APK, "");
		// started opens at the first progress; the listener then holds the download thread on
		// cancelled, at most 10 s, so the notification stays up while the cancel is made.
		final CountDownLatch started = new CountDownLatch(1);
		final CountDownLatch cancelled = new CountDownLatch(1);
		AppUpdater.setUpdateCallback(new DownloadListener() {
			public void onFinish() {
			}

			public void onProgress(int total, int current, String text) {
				started.countDown();
				try {
					cancelled.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		// The service is started directly rather than through a check, so the downloading flag is
		// set here; awaitDownload polls it.
		AppUpdater.downloading = true;
		// Extras for a manual download of the version's APK from the server's update path.
		Intent download = new Intent(app, DownLoadService.class).putExtra("updateType", 1)
				.putExtra("newVersionPath", NEW)
				.putExtra("apkUrl", server.url("/UpdateServer/Android/" + NEW + "/eSecure_" + NEW + ".apk"));
		Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
		// The main looper is idled while waiting, so work the service posts to it can run before
		// the first progress arrives.
		while (!started.await(20, TimeUnit.MILLISECONDS)) {
			ShadowLooper.idleMainLooper();
		}
		ShadowLooper.idleMainLooper();
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		// The download's notification has id 77; the tap is played by building the cancel screen
		// from the intent saved in its contentIntent.
		Notification notification = shadowOf(manager).getNotification(77);
		assertNotNull(notification);

		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		CancelUpdateActivity confirm = Robolectric.buildActivity(CancelUpdateActivity.class, tap).setup().get();
		confirm.findViewById(R.id.cancel_update_button).performClick();
		assertTrue(confirm.isFinishing());
		// The cancel is made before the listener lets the download go on, so it ends with the
		// cancel toast, the notification removed and no install screen started.
		cancelled.countDown();
		awaitDownload();

		assertEquals(app.getString(R.string.pref_key_cancel_update), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(manager).getNotification(77));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void checkServiceRunsACheckAndStopsItself() throws Exception {
		// The service is created and started as the system would; it runs a check and then stops
		// itself.
		CheckUpdateMessageService service = Robolectric.buildService(CheckUpdateMessageService.class)
				.create().startCommand(0, 1).get();
		awaitCheck();
		assertEquals("1.0.0.0", AppUtil.getEncryptedString(app, "email_version_server_name", ""));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
