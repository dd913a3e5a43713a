/*
 * Keeps static, lazily filled copies of the user's VipInfo and of the VIP function map for that
 * VIP type, both read from UserVipDb. Database loading happens only once VipStatus.isUpgradeShown
 * is true. getVipFunction looks up function 1027 in the map and falls back to VipManager's preset
 * when no entry is found. Nothing here clears either copy.
 */
package ect.emessager.main.user.vip;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ect.emessager.main.user.UserAuthStore;
import ect.emessager.main.user.model.VipInfo;
import ect.emessager.main.user.db.UserVipDb;
import ect.emessager.serve.utils.LogHelper;

/**
 * VIP cache缓存类
 * 
 * 
 */

public final class VipCache {
	/**
	 * Keyed by function id. The map is refilled from the database only while it is empty, so a
	 * load that yields an empty map is retried on every call.
	 */
	private static Map<Integer, VipFunction> vipFunctionMap = new HashMap<Integer, VipFunction>();
	private static VipInfo cachedVip = null;

	public static VipFunction getVipFunction(Context context) {
		VipFunction vipFunction = null;
		// 已标记时从服务端缓存的功能列表中取功能1027
		if (VipStatus.isUpgradeShown(context)) {
			vipFunction = getVipFunctionMap(context).get(
					1027);
		}
		// 如果开通了VIP权限，则会有相应的功能开启
		if (vipFunction != null) {
			LogHelper.logInfo("vip", "getVipFunction form Server"
					+ " functionId: " + 1027);
		}
		// 没有开通VIP权限，或者VIP权限中没有开启此功能，则使用预设功能
		else {
			LogHelper.logInfo("vip",
					"getVipFunction form Server ,vipFunction is null :"
							+ "functionId:" + 1027);
			// This fallback covers a clear upgrade flag or a missing entry. It can itself return
			// null when no preset matches the package and product id.
			vipFunction = VipManager.getInstance().getPresetVip(context);
			if (vipFunction != null) {
				LogHelper.logInfo("vip", "getVipFunction form local"
						+ " functionId: " + 1027 + "vipType:"
						+ vipFunction.vipType + "vipServeId:"
						+ vipFunction.vipServeId + " isEnable:"
						+ vipFunction.isEnable + " limitCount:"
						+ vipFunction.limitCount + " disposeType:"
						+ vipFunction.disposeType);
			} else {
				LogHelper.logInfo("vip",
						"getVipFunction form local ,vipFunction is null :"
								+ "functionId:" + 1027);
			}

		}
		return vipFunction;
	}

	/**
	 * 加载本地缓存
	 * 
	 * @param context
	 * @return
	 */
	public static Map<Integer, VipFunction> getVipFunctionMap(Context context) {
		if (vipFunctionMap.size() == 0) {
			vipFunctionMap = loadVipFunctionMap(context);
		}
		return vipFunctionMap;
	}

	/**
	 * 获取用户vip信息
	 * 
	 * @param context
	 * @return
	 */
	public static VipInfo getCachedVip(Context context) {
		// Loads from the database only when the upgrade flag is set and no copy exists yet. With
		// the flag clear, it returns whatever cachedVip already holds, which may be null.
		if (VipStatus.isUpgradeShown(context)) {
			if (cachedVip == null) {
				cachedVip = loadVipInfo(context);
			}
		}
		return cachedVip;
	}

	/**
	 * 获取用户的功能文件vip列表
	 * 
	 * @param context
	 * @return
	 */
	public static Map<Integer, VipFunction> loadVipFunctionMap(Context context) {
		// If no VipInfo is available, the current map is returned unchanged; right after startup
		// that is the empty map.
		cachedVip = getCachedVip(context);
		if (cachedVip != null) {
			vipFunctionMap = UserVipDb.queryVipFunction(context,
					cachedVip.vipType);
		}
		return vipFunctionMap;
	}

	/**
	 * 获取用户的vip信息
	 * 
	 * @param context
	 * @return
	 */
	public static VipInfo loadVipInfo(Context context) {
		// The eid is parsed as an int for the database lookup, so a non-numeric eid throws
		// NumberFormatException. A blank eid leaves cachedVip untouched. getEidOrLogin is called
		// twice here, and each call may run syncEid.
		if (UserAuthStore.isNotBlank((UserAuthStore.getEidOrLogin(context)))) {
			cachedVip = UserVipDb.queryVipInfo(context,
					Integer.parseInt(UserAuthStore.getEidOrLogin(context)));
		}
		return cachedVip;
	}

}
