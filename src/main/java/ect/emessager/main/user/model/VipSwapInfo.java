package ect.emessager.main.user.model;

/**
 * VIP转换信息类
 * 
 * 
 */

public class VipSwapInfo {
	// 原VIP code
	public int oldType;
	// 新的code
	public int newType;
	// 原VIP剩余的天数
	public String oldDate;
	// 新VIP可使用的天数
	public String newDate;
	// 兑换比率
	public String swapRate;
}
