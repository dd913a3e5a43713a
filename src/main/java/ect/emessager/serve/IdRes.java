package ect.emessager.serve;

import ect.zalsadex.esecure.R;

/**
 * Aliases of the app's view ids in {@link R}.
 */
public final class IdRes {

	private IdRes() {
	}
}
