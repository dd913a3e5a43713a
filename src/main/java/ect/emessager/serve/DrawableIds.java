package ect.emessager.serve;

import ect.zalsadex.esecure.R;

/**
 * Aliases of the app's drawable ids in {@link R}.
 */
public final class DrawableIds {

	private DrawableIds() {
	}
}
