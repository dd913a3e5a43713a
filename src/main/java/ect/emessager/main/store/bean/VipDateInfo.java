/*
 * Mutable holder for one VIP duration row: ids, a description, display order, a show value and
 * three extension strings.
 */
package ect.emessager.main.store.bean;

public final class VipDateInfo {
	public int vipDateId;
	public int vipType;

	public String desc;

	public int showOrder;
	public int isShow;

	public String ext1;
	public String ext2;
	public String ext3;
}
