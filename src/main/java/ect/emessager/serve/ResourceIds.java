package ect.emessager.serve;

import ect.zalsadex.esecure.R;

/**
 * Aliases of the app's style ids in {@link R}.
 */
public final class ResourceIds {

	private ResourceIds() {
	}
}
