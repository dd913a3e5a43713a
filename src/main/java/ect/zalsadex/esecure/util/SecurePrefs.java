package ect.zalsadex.esecure.util;

/**
 * The passwords and security answers (keys ESEC*), kept encrypted in {@link PrefsStore}. Every read
 * of a key, under whichever name, returns what {@link #saveString} stored.
 */
public final class SecurePrefs {

	private SecurePrefs() {
	}

	public static String getString(String key, String defValue) {
		return PrefsStore.getEncryptedString(key, defValue);
	}

	public static String readString(String key, String defValue) {
		// Another name for getString, with the same decryption.
		return getString(key, defValue);
	}

	public static void saveString(String key, String value) {
		PrefsStore.putEncryptedString(key, value);
	}

	/** The on/off flags of the same screens (ESEC10xx), kept plain. */
	public static boolean getBoolean(String key, boolean defValue) {
		return PrefsStore.getBoolean(key, defValue);
	}

	/**
	 * A flag must not share a key with a stored string, because each key holds one type.
	 */
	public static void saveBoolean(String key, boolean value) {
		PrefsStore.putBoolean(key, value);
	}
}
