package ect.emessager.serve;

import ect.zalsadex.esecure.R;

/**
 * Aliases of the app's style ids in {@link R}.
 */
public final class ResourceIds {

	public static final int dialogLayoutId = R.style.dialog;
	/**
	 * dialogButtonId and app_theme alias the same style.
	 */
	public static final int dialogButtonId = R.style.pref_title_bar;

	public static final int app_theme = R.style.pref_title_bar;

	private ResourceIds() {
	}
}
