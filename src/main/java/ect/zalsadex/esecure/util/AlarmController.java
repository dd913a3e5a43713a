package ect.zalsadex.esecure.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;

import ect.zalsadex.esecure.R;

/**
 * The anti-theft actions on the phone itself: the alarm sound, the position lookup and the command
 * texts. The position is handed to the {@link ResultCallback} last set.
 */
public class AlarmController implements LocationListener {

	/**
	 * Static and shared by all instances; onLocationChanged calls it without a null check, so it
	 * must be set before locate.
	 */
	private static ResultCallback callback;

	/** A trial plays the sound once; a real alarm repeats until stopped. */
	private boolean experienceMode;

	private MediaPlayer player;

	public static void setCallback(ResultCallback resultCallback) {
		callback = resultCallback;
	}

	public void setExperienceMode(boolean experience) {
		experienceMode = experience;
	}

	/**
	 * Plays the alarm chosen on the alarm page: the system alarm sound ("ESEC1019") or the app's
	 * own. The two texts are empty on the only call (the trial) and are not read here.
	 */
	public void startAlarm(Context context, String number, String text) {
		// Releases any player that is still running, so two alarms never overlap.
		stopAlarm();
		Uri sound = SecurePrefs.getBoolean("ESEC1019", false)
				? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
				: Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alarm);
		player = new MediaPlayer();
		try {
			// Audio attributes must be set before prepare; the alarm usage makes it follow the
			// alarm volume.
			player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
			player.setDataSource(context, sound);
			player.setLooping(!experienceMode);
			player.prepare();
			player.start();
		} catch (Exception e) {
			DebugLog.log();
			// On failure the player is released and nulled, so a later stopAlarm does nothing.
			stopAlarm();
		}
	}

	public void stopAlarm() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	/** Looks up the phone's position: the last known one, else the next fix. */
	public void locate(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// GPS when it is enabled; otherwise network, even if network is disabled too.
		String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
		Location location = manager.getLastKnownLocation(provider);
		if (location != null) {
			onLocationChanged(location);
		} else {
			// The fix arrives on the main looper through onLocationChanged on this instance.
			manager.requestSingleUpdate(provider, this, Looper.getMainLooper());
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// Latitude 31.5 and longitude 121.25 give "31.5, 121.25".
		callback.onResult(location.getLatitude() + ", " + location.getLongitude());
	}

	/** A phone number: digits, with an optional leading "+", 7 to 15 of them (E.164). */
	public static boolean isValidMobile(String number) {
		// matches tests the whole string: "+1234567" passes with 7 digits, while "123456" and
		// "12-3456789" fail.
		return number.matches("\\+?\\d{7,15}");
	}

	public static void sendSmsMessage(String number, String text) {
		SmsSender.send(number, text);
	}
}
