package com.umeng.session;

import android.content.Context;

/**
 * Stand-in for the analytics library's session calls (not available here): records nothing.
 */
public final class a {

	private a() {
	}

	/** Session start (onResume). */
	public static void b(Context context) {
	}

	/** Session end (onPause). */
	public static void a(Context context) {
	}
}
