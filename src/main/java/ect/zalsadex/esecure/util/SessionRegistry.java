package ect.zalsadex.esecure.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ect.zalsadex.esecure.common.TextPair;

/**
 * The locked programs of this session: (label, package name) pairs, each with its package name.
 * TextPair has no equals, so a pair is removed by its two texts.
 */
public final class SessionRegistry {

	private static final SessionRegistry instance = new SessionRegistry();

	private final Map<TextPair, String> entries = new HashMap<TextPair, String>();

	private SessionRegistry() {
	}

	public static SessionRegistry getInstance() {
		return instance;
	}

	/**
	 * This is the live map, not a copy, so a caller's changes change the registry.
	 */
	public Map<TextPair, String> getEntries() {
		return entries;
	}

	public void clear() {
		entries.clear();
	}

	public void register(TextPair pair, String packageName) {
		entries.put(pair, packageName);
	}

	public void unregister(TextPair pair) {
		for (Iterator<TextPair> it = entries.keySet().iterator(); it.hasNext();) {
			TextPair key = it.next();
			// Every key with both texts equal is removed, so duplicate pairs registered separately
			// all go in one call.
			if (key.getFirst().equals(pair.getFirst()) && key.getSecond().equals(pair.getSecond())) {
				it.remove();
			}
		}
	}
}
