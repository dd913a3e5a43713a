package ect.emessager.serve;

import ect.zalsadex.esecure.R;

/**
 * Aliases of the app's string and other resource ids in {@link R}.
 */
public final class AppResources {

	private AppResources() {
	}
}
