package ect.zalsadex.esecure;

import android.app.Application;

import ect.zalsadex.esecure.statistic.DeviceInfo;
import ect.zalsadex.esecure.statistic.ErrorReporter;

/**
 * The application. It gives the static helpers that take no Context ({@code PrefsStore},
 * {@code SecurePrefs}) theirs, and reports uncaught exceptions.
 */
public class ESecureApp extends Application {

	private static ESecureApp instance;

	public static ESecureApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the error reporter starts, so getInstance() is non-null from here on; before
		// onCreate it returns null.
		instance = this;
		ErrorReporter.getInstance().init(this, String.valueOf(DeviceInfo.getSdkLevel()),
				DeviceInfo.getDeviceModel());
	}
}
