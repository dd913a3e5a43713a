/*
 * Names the app's drawable resources by use: dialog and title icons, store product and tab images,
 * and notice icons. Several names resolve to the same drawable, so changing a shared resource
 * changes every name that points to it.
 */
package ect.emessager.serve;

import ect.zalsadex.esecure.R;

/**
 * Aliases of the app's drawable ids in {@link R}.
 */
public final class DrawableIds {

	public static final int dialogIcon = R.drawable.dia_icon;
	public static final int backIcon = R.drawable.title_back;
	public static final int backIconChinese = R.drawable.title_back_zh;

	public static final int productType1Icon = R.drawable.store_product_type1;
	public static final int productType2Icon = R.drawable.store_product_type2;
	public static final int productType3Icon = R.drawable.store_product_type3;
	public static final int productType4Icon = R.drawable.store_product_type4;
	/**
	 * The En ids point to the same four drawables as the ids above, so the product icons look the
	 * same in either language.
	 */
	public static final int productType1IconEn = R.drawable.store_product_type1;
	public static final int productType2IconEn = R.drawable.store_product_type2;
	public static final int productType3IconEn = R.drawable.store_product_type3;
	public static final int productType4IconEn = R.drawable.store_product_type4;
	/**
	 * All four tab backgrounds share the store_tab drawable.
	 */
	public static final int superTabBackgroundId = R.drawable.store_tab;
	public static final int eliteTabBackgroundId = R.drawable.store_tab;
	public static final int publicTabBackgroundId = R.drawable.store_tab;
	public static final int freeTabBackgroundId = R.drawable.store_tab;

	/**
	 * All three notice names resolve to dia_icon, the same drawable as dialogIcon.
	 */
	public static final int noticeIcon = R.drawable.dia_icon;
	public static final int payNoticeIcon = R.drawable.dia_icon;
	public static final int pay_notice_icon = R.drawable.dia_icon;

	private DrawableIds() {
	}
}
