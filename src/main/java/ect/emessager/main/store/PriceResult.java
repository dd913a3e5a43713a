/*
 * Bundles the parser, the response status and the parsed price list; loadStore checks config.code
 * and stores items.
 */
package ect.emessager.main.store;

import ect.emessager.main.CodeLabel;
import ect.emessager.main.store.bean.PriceInfo;

import java.util.LinkedList;

public final class PriceResult {
	final StoreResponseParser source;
	CodeLabel config;
	LinkedList<PriceInfo> items;

	public PriceResult(StoreResponseParser ssrc, CodeLabel r, LinkedList li) {
		this.source = ssrc;
		this.config = r;
		this.items = li;
	}
}
