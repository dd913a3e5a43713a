package ect.emessager.serve;

import ect.zalsadex.esecure.R;

/**
 * Aliases of the app's animation ids in {@link R}.
 */
public final class AnimConstants {

	private AnimConstants() {
	}
}
