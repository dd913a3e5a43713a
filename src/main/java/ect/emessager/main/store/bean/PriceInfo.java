/*
 * Mutable holder for one price row: integer ids and type codes, three price strings and three
 * extension strings.
 */
package ect.emessager.main.store.bean;

public final class PriceInfo {
	public int priceId;
	public int vipType;
	public int vipDate;
	public int vipDateId;
	public String rmb;
	public String dollar;
	public String emoney;
	public String ext1;
	public String ext2;
	public String ext3;
}
