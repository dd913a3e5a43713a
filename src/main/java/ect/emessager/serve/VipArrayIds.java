package ect.emessager.serve;

import ect.zalsadex.esecure.R;

/**
 * Aliases of the app's array ids of the VIP presets in {@link R}.
 */
public final class VipArrayIds {

	private VipArrayIds() {
	}
}
