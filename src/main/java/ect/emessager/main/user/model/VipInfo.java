package ect.emessager.main.user.model;

/**
 * VIP基本信息类
 * 
 * 
 */
public class VipInfo {
	// 用户类型（VIP）code
	public int vipType;

	public int vipState;

	// VIP日期
	public String vipDate;

	// 更新时间
	public String updateTime;

	// 是否有效
	public String isValid;

	// VIP有效期
	public String validTime;

	public int emoney;

	public int credit;

	// 用户等级
	public int level;

	/**
	 * 构造方法
	 * 
	 * @param vipType
	 * @param vipState
	 * @param vipDate
	 * @param updateTime
	 * @param isValid
	 * @param validTime
	 * @param emoney
	 */
	public VipInfo(final int vipType, final int vipState,
			final String vipDate, final String updateTime,
			final String isValid, final String validTime, final int emoney) {
		// Every field is set except credit and level, which stay 0.
		this.vipType = vipType;
		this.vipState = vipState;
		this.vipDate = vipDate;
		this.updateTime = updateTime;
		// isValid is held as text; VipStatus.getValidFlag parses it as an int.
		this.isValid = isValid;
		this.validTime = validTime;
		this.emoney = emoney;

	}
}
