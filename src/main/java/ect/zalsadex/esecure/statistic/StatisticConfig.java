/*
 * Wraps the AES cipher shared by statistic code and keeps the statistics server address in
 * preferences. Each encrypt or decrypt builds a new AesCipher with the same fixed key string and
 * returns an empty string if the cipher throws. The address is stored encrypted and decrypted on
 * every read.
 */
package ect.zalsadex.esecure.statistic;

import android.content.Context;
import android.content.SharedPreferences;

import ect.zalsadex.esecure.util.AesCipher;

public final class StatisticConfig {
	private static final String KSUU = "KSUU_10014";
	public static String timeZoneId = "GMT+8";
	public static String datePattern = "yyyy-MM-dd";

	/**
	 * Failure yields an empty string instead of an exception, so callers such as sendErrorLog get
	 * an empty address.
	 */
	public static String decrypt(String str) {
		AesCipher cc = new AesCipher("AES", "SHA1PRNG");
		String rtn = "";
		try {
			rtn = cc.decrypt("CIPHER_KEY_PLACEHOLDER", str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}

	/**
	 * Any exception from the cipher is printed and an empty string is returned in its place.
	 */
	public static String encrypt(String str) {
		AesCipher cc = new AesCipher("AES", "SHA1PRNG");
		String rtn = "";
		try {
			rtn = cc.encrypt("CIPHER_KEY_PLACEHOLDER", str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}

	public static void setServerUrl(Context mContext, String serverUrl) {
		SharedPreferences prefs = android.preference.PreferenceManager
				.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor ed = prefs.edit();
		// The address must be passed already encrypted, because getServerUrl decrypts whatever is
		// stored.
		ed.putString(KSUU, serverUrl);
		ed.commit();

	}

	public static String getServerUrl(Context mContext) {
		SharedPreferences prefs = android.preference.PreferenceManager
				.getDefaultSharedPreferences(mContext);
		// The built-in default is encrypted and trimmed first, so the decrypt below treats saved
		// and default values alike.
		String url = prefs.getString(
				KSUU,
				encrypt("http://stats.example:8080/statisticprj/jsp/clientAction!execteAction")
						.trim());
		return decrypt(url);
	}
}
