/*
 * Provides a lazily created singleton and a static product id, and builds the preset VipFunction
 * used when server data supplies none. getPresetVip picks a string-array resource from the running
 * package name and the product id, then parses the entry for function 1027 into a VipFunction.
 */
package ect.emessager.main.user.vip;

import android.content.Context;

import ect.emessager.serve.VipArrayIds;
import ect.emessager.serve.utils.DeviceInfo;
import ect.emessager.serve.utils.LogHelper;

/**
 * Vip信息Manager管理对象
 * 
 * 
 */

public final class VipManager {

	private static VipManager instance = null;

	/**
	 * Creates the instance on first call. The instance carries no state of its own, since every
	 * field in this class is static.
	 */
	public static VipManager getInstance() {
		if (instance != null) {
			return instance;
		} else {
			instance = new VipManager();
			return instance;
		}
	}

	/**
	 * 预设的产品ID（同时作为vipType使用）
	 */
	private static int productId = 0;

	public static int getProductId() {
		return productId;
	}

	public static VipFunction getPresetVip(Context context) {
		// presetArrayId stays 0 when the package or the product id has no case below, and null is
		// then returned.
		int presetArrayId = 0;
		VipFunction vipFunction = null;

		// 正文版本
		if (DeviceInfo.getPackageName(context).equals("ect.emessager.main")) {
			switch (productId) {
			case 1401:
				presetArrayId = VipArrayIds.zalsadexPresetArray;
				break;
			default:
				LogHelper.logWarn("vip", "preset vip not exist preseproductId:"
						+ productId);
			}
		}
		// 邮件版本
		else if (DeviceInfo.getPackageName(context).equals("ect.emessager.email")) {
			switch (productId) {
			case 2201:
				presetArrayId = VipArrayIds.emailPresetArray2201;
				break;
			case 2301:
				presetArrayId = VipArrayIds.emailPresetArray2301;
				break;
			case 2401:
				presetArrayId = VipArrayIds.emailPresetArray2401;
				break;
			default:
				LogHelper.logWarn("vip", "preset vip not exist preseproductId:"
						+ productId);
			}
		}
		// 短讯版本
		else if (DeviceInfo.getPackageName(context).equals("ect.emessager.esms")) {
			switch (productId) {
			case 3401:
				presetArrayId = VipArrayIds.esmsPresetArray3401;
				break;
			default:
				LogHelper.logWarn("vip", "preset vip not exist preseproductId:"
						+ productId);
			}
		}
		// 从预设数组中读取功能1027的设置
		if (presetArrayId != 0) {
			// Each entry is expected as four underscore-separated integers: function id, isEnable,
			// limitCount and disposeType. For example, "1027_1_5_0" gives isEnable 1, limitCount 5
			// and disposeType 0. A non-integer part throws NumberFormatException.
			String[] presets = context.getResources().getStringArray(
					presetArrayId);
			String[] functionArray = null;
			// The loop stops at the first entry whose id is 1027. An empty array leaves
			// functionArray null, so null is returned.
			for (int i = 0; i < presets.length; i++) {
				functionArray = presets[i].split("_");
				int presetFunctionId = Integer.parseInt(functionArray[0]);
				if (presetFunctionId == 1027) {
					break;
				}
			}
			if (functionArray != null) {
				// The product id doubles as vipType, and the service id is fixed to 1027.
				vipFunction = new VipFunction(productId,
						1027,
						Integer.parseInt(functionArray[1]),
						Integer.parseInt(functionArray[2]),
						Integer.parseInt(functionArray[3]));
			}
			return vipFunction;
		}
		return vipFunction;
	}

}
