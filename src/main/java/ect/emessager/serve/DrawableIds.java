package ect.emessager.serve;

import ect.zalsadex.esecure.R;

/**
 * Aliases of the app's drawable ids in {@link R}.
 */
public final class DrawableIds {

	public static final int dialogIcon = R.drawable.dia_icon;
	public static final int backIcon = R.drawable.title_back;
	public static final int backIconChinese = R.drawable.title_back_zh;

	private DrawableIds() {
	}
}
