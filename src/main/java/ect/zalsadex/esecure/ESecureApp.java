package ect.zalsadex.esecure;

import android.app.Application;

/**
 * The application. It gives the static helpers that take no Context ({@code PrefsStore},
 * {@code SecurePrefs}) theirs.
 */
public class ESecureApp extends Application {

	private static ESecureApp instance;

	public static ESecureApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
