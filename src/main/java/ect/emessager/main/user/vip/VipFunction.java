/*
 * Holds one VIP feature setting: an enable flag, a usage limit and a handling type, tagged with a
 * VIP type and service id. VipManager builds it from preset strings, and VipResponseParser gets it
 * from Gson when parsing server data.
 */
package ect.emessager.main.user.vip;

/**
 * vip功能结构类
 * 
 * 
 */

public final class VipFunction {

	public int isEnable;

	public int limitCount;

	public int disposeType;
	public int vipType;

	public int vipServeId;

	public String controlExt1;

	public String controlExt2;

	/**
	 * This constructor leaves vipType and vipServeId at 0 and both string extras at null.
	 */
	public VipFunction(final int isEnable, final int limitCount, final int disposeType) {
		this.isEnable = isEnable;
		this.limitCount = limitCount;
		this.disposeType = disposeType;

	}

	public VipFunction(final int vipType, final int vipServeId, final int isEnable,
			final int limitCount, final int disposeType) {
		this.vipType = vipType;
		this.vipServeId = vipServeId;
		this.isEnable = isEnable;
		this.limitCount = limitCount;
		this.disposeType = disposeType;

	}
}
