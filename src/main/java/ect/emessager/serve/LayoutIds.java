package ect.emessager.serve;

import ect.zalsadex.esecure.R;

/**
 * Aliases of the app's layout ids in {@link R}.
 */
public final class LayoutIds {

	private LayoutIds() {
	}
}
