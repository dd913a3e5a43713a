/*
 * Static helpers over the default SharedPreferences of the ESecureApp instance. Booleans and ints
 * are stored plain, and strings pass through EncryptionHelper on the way in and out. Each call
 * fetches the preferences again, so this class holds no state.
 */
package ect.zalsadex.esecure.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ect.emessager.serve.utils.EncryptionHelper;
import ect.zalsadex.esecure.ESecureApp;

/**
 * The app's settings, in the default preferences of {@link ESecureApp}. Encrypted strings are kept
 * as the hex text of {@link EncryptionHelper}.
 */
public final class PrefsStore {

	private PrefsStore() {
	}

	/**
	 * Package-private so sibling classes reach the same preferences. It needs no screen Context,
	 * because the application singleton supplies one.
	 */
	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(ESecureApp.getInstance());
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		// Uses commit rather than apply, so the write reaches storage before the method returns.
		prefs().edit().putBoolean(key, value).commit();
	}

	public static int getInt(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}

	public static void saveInt(String key, int value) {
		prefs().edit().putInt(key, value).commit();
	}

	public static String getEncryptedString(String key, String defValue) {
		// Reads with a null default so that an absent key can be told apart. In that case defValue
		// is returned as given, without decryption; a stored value is always passed through
		// decrypt.
		String value = prefs().getString(key, null);
		return value == null ? defValue : EncryptionHelper.decrypt(value);
	}

	public static void putEncryptedString(String key, String value) {
		prefs().edit().putString(key, EncryptionHelper.encrypt(value)).commit();
	}
}
