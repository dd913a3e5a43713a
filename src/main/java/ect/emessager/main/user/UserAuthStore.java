/*
 * Stores the user's eid and password AES-encrypted in the "ect.emessager.serve" preferences file,
 * with static memory copies that only a save sets. Reads go through loadCredentials, which prefers
 * the memory copy of the eid. getEidOrLogin also calls EidManager.syncEid when the eid is blank
 * and then reads again. The same file holds a server address and a guide flag, and the blank and
 * password checks used across the VIP code live here.
 */
package ect.emessager.main.user;

import android.content.Context;
import android.content.SharedPreferences;

import ect.emessager.serve.utils.AesHelper;
import ect.emessager.serve.utils.LogHelper;

/**
 * 用户信息操作的工具类,使用双重静态缓存
 * 
 * 
 */

public final class UserAuthStore {
	/**
	 * Only saveCredentials assigns these two memory copies. After a process restart they are null
	 * until the next save, so every read goes back to preferences.
	 */
	private static String cachedEid = null;
	private static String cachedPwd = null;
	private static String cachedValue1 = null;
	private static String cachedValue2 = null;
	private static String cachedValue3 = null;
	private static String cachedValue4 = null;
	private static String cachedValue5 = null;
	private static String cachedValue6 = null;
	private static String cachedValue7 = null;
	private static String cachedValue8 = null;
	private static String cachedValue9 = null;
	private static String cachedValue10 = null;
	private static String cachedValue11 = null;
	private static String cachedValue12 = null;

	// 判断是否登录
	@SuppressWarnings({ "static-access", "static-access" })
	public static boolean isLoggedIn(Context context) {
		// getEidOrLogin may call syncEid itself. If it still returns null or an empty string,
		// syncEid runs again here and its result decides, so one check can call EidManager twice.
		boolean result = false;
		if (getEidOrLogin(context) == null) {
			result = new EidManager().syncEid(context);
		} else {
			if (!getEidOrLogin(context).equals("")) {
				result = true;
			} else {
				result = new EidManager().syncEid(context);
			}
		}
		return result;
	}

	/**
	 * 获取eid标识
	 * 
	 * @param context
	 * @return
	 */
	@SuppressWarnings("static-access")
	public static String getEidOrLogin(Context context) {
		// A non-blank stored eid is returned as is. Otherwise syncEid runs, and on success storage
		// is read again, on the expectation that the sync saved an eid. A failed sync yields an
		// empty string.
		String eid = loadCredentials(context)[0];
		LogHelper.logInfo("vip", "getEid: " + eid);
		if (isNotBlank(eid)) {
			return eid;
		} else {
			if (new EidManager().syncEid(context)) {
				return loadCredentials(context)[0];
			} else {
				return "";
			}
		}

	}

	/**
	 * 获取用户密码
	 * 
	 * @param context
	 * @return
	 */
	public static String getPwd(Context context) {
		// The password comes from loadCredentials, with no syncEid fallback.
		return loadCredentials(context)[1];
	}

	/**
	 * 获取用户eid
	 * 
	 * @param context
	 * @return
	 */
	public static String getEid(Context context) {
		// Same lookup as getEidOrLogin but without the sync fallback, so a missing eid comes back
		// as the empty string that getEncrypted returns.
		return loadCredentials(context)[0];
	}

	/**
	 * 获取用户eid和密码，双重缓存
	 * 
	 * @param context
	 * @return
	 */
	private static String[] loadCredentials(Context context) {
		String[] eidpwds = new String[2];
		String eid = cachedEid;
		String pwd = cachedPwd;
		if (!isNotBlank(eid)) {// 内存缓存中没有eid，则从SharedPreferences读取
			// Both values come from preferences here, even when cachedPwd is set. The results are
			// not copied into the memory cache.
			eidpwds[0] = getEncrypted(context, "DKED_1500");
			eidpwds[1] = getEncrypted(context, "DKEP_1501");
		} else {
			// 使用内存缓存的eid
			eidpwds[0] = eid;
			if (isNotBlank(pwd)) {// 如果内存缓存中存在密码，则使用内存缓存的密码
				eidpwds[1] = pwd;
			} else {
				eidpwds[1] = getEncrypted(context, "DKEP_1501");// 如果内存缓存中不存在密码
			}

		}
		LogHelper.logInfo("vip", "getNativeUserAuth eid: " + eidpwds[0]);
		return eidpwds;
	}

	/**
	 * 保存用户的eid和密码到SharedPreferences和内存
	 * 
	 * @param context
	 * @param eidString
	 * @param pwdString
	 */
	public static void saveCredentials(Context context, String eidString,
			String pwdString) {
		LogHelper.logInfo("vip", "eid save:" + eidString);
		// The eid is checked with the password rule too, so it needs at least six characters. For
		// example, "12345" is skipped silently, while "123456" is cached and written. Each value
		// is checked on its own, so a valid password is saved even when the eid is rejected.
		if (isValidPassword(eidString)) {
			cachedEid = eidString;
			putEncrypted(context, "DKED_1500", eidString);
		}
		if (isValidPassword(pwdString)) {
			cachedPwd = pwdString;
			putEncrypted(context, "DKEP_1501", pwdString);
		}

	}

	/**
	 * 保存用户信息到SharedPreferences
	 * 
	 * @param context
	 * @param name
	 * @param value
	 */
	private static void putEncrypted(Context context, String name, String value) {
		// commit writes synchronously, and its success flag is ignored.
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ect.emessager.serve", Context.MODE_PRIVATE).edit();
		editor.putString(name, AesHelper.encrypt(value));
		editor.commit();
	}

	/**
	 * 从SharedPreferences中读取用户信息
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	private static String getEncrypted(Context context, String name) {
		SharedPreferences sp = context.getSharedPreferences("ect.emessager.serve",
				Context.MODE_PRIVATE);
		String value = sp.getString(name, "");
		// A missing key or an empty stored string returns "" without calling decrypt. Any other
		// value is decrypted.
		return (value == null || value.equals("")) ? "" : AesHelper
				.decrypt(value);
	}

	/**
	 * 保存安证url地址到SharedPreferences
	 * 
	 * @param context
	 * @param eidInterUrl
	 */
	public static void saveEidInterUrl(Context context, String eidInterUrl) {
		// The string is stored exactly as given. getEidInterUrl decrypts whatever it reads, so the
		// value passed in is expected to be in AesHelper.encrypt form.
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ect.emessager.serve", Context.MODE_PRIVATE).edit();
		editor.putString("KUCS_1534", eidInterUrl);
		editor.commit();
	}

	/**
	 * 从SharedPreferences中获取安证url地址
	 * 
	 * @param context
	 * @return
	 */
	public static String getEidInterUrl(Context context) {
		SharedPreferences sp = context.getSharedPreferences("ect.emessager.serve",
				Context.MODE_PRIVATE);
		// When nothing is stored, the default address is encrypted first, so stored and default
		// values both pass through the same decrypt call.
		String value = sp.getString("KUCS_1534", AesHelper
				.encrypt("http://eid-server.example:8080/eidInter/eid/eid_eidInter.action").trim());
		return AesHelper.decrypt(value);
	}

	/**
	 * 保存是否是第一次打开
	 * 
	 * @param context
	 */
	public static void markGuideShown(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ect.emessager.serve", Context.MODE_PRIVATE).edit();
		editor.putBoolean("KINGEP_1529", true);
		editor.commit();
	}

	/**
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isGuideShown(Context context) {
		// Returns false until markGuideShown has stored true.
		return context.getSharedPreferences("ect.emessager.serve",
				Context.MODE_PRIVATE).getBoolean("KINGEP_1529", false);
	}

	/**
	 * eid和密码的合法性判断
	 * 
	 * @param valString
	 * @return
	 */
	public static boolean isNotBlank(String valString) {
		// Whitespace-only strings count as blank: "  " gives false, while " a " gives true.
		return (valString != null && !valString.trim().equals(""));
	}

	/**
	 * 判断密码是否合法
	 * 
	 * @param valString
	 * @return
	 */
	public static boolean isValidPassword(String valString) {
		// Length is measured on the untrimmed string, so " 12345" with a leading space meets the
		// six-character minimum.
		return (valString != null && !valString.trim().equals(""))
				&& valString.length() >= 6;
	}

}
