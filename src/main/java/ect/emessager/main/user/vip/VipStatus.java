/*
 * Derives VIP status from the VipInfo in VipCache, falling back to VipManager's product id or
 * fixed defaults when no record is loaded. It also keeps several flags and a purchase counter in
 * the shared "ect.emessager.serve" preferences. The upgrade flag gates VipCache's database
 * loading. The first-get flag chooses between insert and update in VipResponseParser.saveVipInfo.
 */
package ect.emessager.main.user.vip;

import android.content.Context;
import android.content.SharedPreferences;

import ect.emessager.main.user.model.VipInfo;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.utils.DateUtil;

/**
 * VIP用户状态管理类
 * 
 * 
 */

public final class VipStatus {
	private static boolean initialized = false;

	@SuppressWarnings("static-access")
	public static boolean isVip(Context context) {
		// True for types 1101, 2101 and 3101, and also for 0. Each comparison calls getVipType
		// again, so one check can query VipCache up to four times.
		return getVipType(context) == 1101 ? true 
				: getVipType(context) == 2101 ? true 
				: getVipType(context) == 3101 ? true
				: getVipType(context) == 0 ? true 
				: false;
	}
	
	@SuppressWarnings("static-access")
	public static int getVipType(Context context) {
		// Falls back to the static product id when no VipInfo is cached or loadable.
		VipInfo vip = VipCache.getCachedVip(context);
		if (vip != null) {
			return vip.vipType;
		}else{
			return VipManager.getInstance().getProductId();
		}
	}
	@SuppressWarnings("static-access")
	public static String getVipName(Context context) {
		return getVipNameById(context, getVipType(context));
	}

	public static String getVipNameById(Context context, int vipType) {
		// The 1x01, 2x01 and 3x01 codes map to four tier names by their second digit; for example,
		// 2301 gives tier three. Any other code, including 0, gets the tier-one name.
		return (vipType == 1101 || vipType == 2101 || vipType == 3101) ? context
				.getString(AppResources.vipNameTier1)
				: (vipType == 1201 || vipType == 2201 || vipType == 3201) ? context
						.getString(AppResources.vipNameTier2)
				: (vipType == 1301 || vipType == 2301 || vipType == 3301) ? context
						.getString(AppResources.vipNameTier3)
				: (vipType == 1401 || vipType == 2401 || vipType == 3401) ? context
						.getString(AppResources.vipNameTier4)
				: context.getString(AppResources.vipNameTier1);
	}

	@SuppressWarnings("static-access")
	public static String getVipDate(Context context) {
		// Returns an empty string when no VipInfo is available.
		String v = "";
		VipInfo vip = VipCache.getCachedVip(context);
		if (vip != null) {
			v = vip.vipDate;
		}
		return v;
	}

	@SuppressWarnings("static-access")
	public static String getVipDateText(Context context) {
		String vipDate = getVipDate(context);
		// When the value has eight or more characters, its first eight are formatted by
		// DateUtil.formatCompactDate and prefixed with the label. Shorter values, including the
		// empty string, are returned unchanged.
		if (vipDate.length() >= 8) {
			vipDate = context.getString(AppResources.vipDateLabel)
					+ " "
					+ DateUtil.formatCompactDate(vipDate.substring(0,
							8));
		}
		return vipDate;
	}
	@SuppressWarnings("static-access")
	public static String getUpdateTime(Context context) {
		// Without a VipInfo, this fixed default string is returned.
		String v = "20100706194513";
		VipInfo vip = VipCache.getCachedVip(context);
		if (vip != null) {
			v = vip.updateTime;
		}
		return v;
	}
	@SuppressWarnings("static-access")
	public static int getValidFlag(Context context) {
		int v = 0;
		VipInfo vip = VipCache.getCachedVip(context);
		if (vip != null) {
			// isValid must be numeric text, or NumberFormatException is thrown. The result is 0
			// when there is no record.
			v = Integer.parseInt(vip.isValid);
		}
		return v;
	}

	public static void markInviteShown(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ect.emessager.serve", Context.MODE_PRIVATE).edit();
		// Sets the flag read by isInviteShown, which returns false until this runs.
		editor.putBoolean("KCIVA_1528", true);
		editor.commit();
	}

	public static boolean isInviteShown(Context context) {
		return context.getSharedPreferences("ect.emessager.serve",
				Context.MODE_PRIVATE).getBoolean("KCIVA_1528", false);
	}

	public static void clearFirstGet(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ect.emessager.serve", Context.MODE_PRIVATE).edit();
		// Clearing the first-get flag makes later saveVipInfo calls update records rather than
		// insert them.
		editor.putBoolean("KISF_1514", false);
		editor.commit();
	}

	/**
	 * Marks the server's VIP record as read, so VipCache uses it from now on.
	 */
	public static void markUpgradeShown(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ect.emessager.serve", Context.MODE_PRIVATE).edit();
		editor.putBoolean("KIIUS_1532", true);
		editor.commit();
	}

	/**
	 * 是不是首次获取VIP服务
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isFirstGet(Context context) {
		// Defaults to true, so the first save after installation inserts VIP data.
		return context.getSharedPreferences("ect.emessager.serve",
				Context.MODE_PRIVATE).getBoolean("KISF_1514", true);
	}

	/**
	 * 保存VIP购买次数
	 * 
	 * @param context
	 * @param count
	 */
	public static void saveVipBuyCount(Context context, int count) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"ect.emessager.serve", Context.MODE_PRIVATE).edit();
		// Overwrites the stored count; getVipBuyCount returns 0 until a count is saved.
		editor.putInt("KBC_1530", count);
		editor.commit();
	}

	/**
	 * 获取VIP购买次数
	 * 
	 * @param context
	 * @return
	 */
	public static int getVipBuyCount(Context context) {
		return context.getSharedPreferences("ect.emessager.serve",
				Context.MODE_PRIVATE).getInt("KBC_1530", 0);
	}

	/**
	 * 判断是用户否浏览过VIP
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isUpgradeShown(Context context) {
		// Defaults to false, which keeps VipCache from loading server data from the database until
		// markUpgradeShown runs.
		return context.getSharedPreferences("ect.emessager.serve",
				Context.MODE_PRIVATE).getBoolean("KIIUS_1532", false);
	}

}
