/*
 * Mutable holder for one VIP service row: integer ids, a limit, a handling type, display order,
 * enable and show values, and five extension strings.
 */
package ect.emessager.main.store.bean;

public final class VipServiceInfo {
	public int vipServeId;
	public int vipType;
	public int limitCount;
	public int disposeType;

	public int showOrder;
	public int isEnable;
	public int isShow;

	public String ext1;
	public String ext2;
	public String ext3;
	public String ext4;
	public String ext5;
}
