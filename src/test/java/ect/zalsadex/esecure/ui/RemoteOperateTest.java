/*
 * Checks the anti-theft menu and the RemoteOperate pages its rows open. openRow builds the menu,
 * clicks one row and builds RemoteOperate from the intent that click queued, so that intent alone
 * picks the page. Media playback, the location manager and started services are replaced by
 * Robolectric shadows. The flags each action writes are read back through SecurePrefs.
 */
package ect.zalsadex.esecure.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ect.zalsadex.esecure.ESecureFunctionList;
import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.servers.SettingsOperateService;
import ect.zalsadex.esecure.util.SecurePrefs;

/**
 * The anti-theft tile opens the menu; its rows open the feature pages and their actions.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteOperateTest {

	/**
	 * Reads from the application's shadow, so it sees starts made from any activity built in the
	 * test. Each call removes the intent it returns.
	 */
	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Builds a fresh menu on each call, so one test can open several rows in turn.
	 */
	private static RemoteOperate openRow(int row) {
		PreventTheftSetting menu = Robolectric.buildActivity(PreventTheftSetting.class).setup().get();
		menu.findViewById(row).performClick();
		return Robolectric.buildActivity(RemoteOperate.class, nextStarted()).setup().get();
	}

	@Test
	public void tileOpensMenuAndAlarmRowPlaysTheChosenSound() {
		ESecureFunctionList list = Robolectric.buildActivity(ESecureFunctionList.class).setup().get();
		GridView page = (GridView) list.findViewById(R.id.grid_function_1);
		// Position 0 of the grid_function_1 grid is the anti-theft tile. getView builds its view,
		// and its click must start the menu with the "Function_Action" action.
		page.getAdapter().getView(0, null, page).performClick();
		Intent menu = nextStarted();
		assertEquals(PreventTheftSetting.class.getName(), menu.getComponent().getClassName());
		assertEquals("Function_Action", menu.getAction());

		List<DataSource> played = new ArrayList<>();
		// Records every data source handed to a MediaPlayer, so the test can see which sound the
		// experience button played. Returning a MediaInfo keeps the shadow from rejecting an
		// unknown source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo();
		});
		RemoteOperate alarm = openRow(R.id.rel_remote_alarm);
		assertEquals(View.VISIBLE, alarm.findViewById(R.id.lin_rdb).getVisibility());
		assertTrue(alarm.securityAlarmRadio.isChecked());
		// Choosing the system alarm sound sets ESEC1019, clears ESEC1020 and unchecks the
		// security-alarm radio, so the two choices exclude each other.
		alarm.findViewById(R.id.lin_use_system_audio_alarm).performClick();
		assertTrue(SecurePrefs.getBoolean("ESEC1019", false));
		assertFalse(SecurePrefs.getBoolean("ESEC1020", true));
		assertFalse(alarm.securityAlarmRadio.isChecked());

		alarm.experienceButton.performClick();
		// The expected source is the default alarm ringtone URI, wrapped with
		// DataSource.toDataSource the same way the shadow records it.
		assertEquals(DataSource.toDataSource(alarm, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)), played.get(0));
		// Runs queued main-looper work before the latest dialog is read. It then presses that
		// dialog's button2 and drains the looper again, so the dialog's handling completes before
		// the test ends.
		ShadowLooper.idleMainLooper();
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void positionRowShowsThePhonesPosition() {
		// The GPS provider is enabled and given a location before the screen opens, so the
		// position request can be answered from it.
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(48.5);
		here.setLongitude(2.25);
		shadowOf(manager).simulateLocation(here);

		RemoteOperate position = openRow(R.id.rel_remote_get_position);
		position.experienceButton.performClick();
		// Lets the posted location result run. Afterwards the progress dialog is hidden and the
		// message reads "48.5, 2.25", the latitude and longitude joined by a comma and a space.
		ShadowLooper.idleMainLooper();
		assertFalse(position.progressDialog.isShowing());
		assertEquals("48.5, 2.25", ((TextView) position.notifyDialog.findViewById(R.id.message)).getText().toString());
	}

	@Test
	public void phoneLockingTurnsLockingOnAndSimRowStoresTheNotice() {
		RemoteOperate locking = openRow(R.id.rel_phone_locking);
		// The experience button only starts SettingsOperateService. The locking flag stays false
		// until that service handles the start.
		locking.experienceButton.performClick();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(SettingsOperateService.class.getName(), service.getComponent().getClassName());
		assertFalse(SecurePrefs.getBoolean("ESEC1047", false));
		// Delivers the very intent that was started, with flags 0 and start id 1. Only after this
		// start command is ESEC1047 true.
		Robolectric.buildService(SettingsOperateService.class, service).create().startCommand(0, 1);
		assertTrue(SecurePrefs.getBoolean("ESEC1047", false));

		RemoteOperate sim = openRow(R.id.rel_change_sim_card_notice);
		// The SIM-change page hides its experience button, so its setting row is the only way to
		// store ESEC1021.
		assertEquals(View.GONE, sim.experienceButton.getVisibility());
		sim.findViewById(R.id.lin_sim_card_change).performClick();
		assertTrue(SecurePrefs.getBoolean("ESEC1021", false));
	}

	/** On a phone, an activity that finishes in onCreate is never resumed. */
	@Test
	public void startedWithoutAPageItCloses() {
		// Built with the default intent, which selects no page, and taken only through create.
		assertTrue(Robolectric.buildActivity(RemoteOperate.class).create().get().isFinishing());
	}
}
