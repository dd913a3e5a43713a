/*
 * Keeps a context and a handler that launches activities from it, plus a static flag that
 * markStarted sets.
 */
package ect.emessager.main;

import android.content.Context;
import android.os.Handler;

public final class ActivityRouter {
	Context context;
	private Handler handler = new RouteHandler(this);
	private static boolean started = false;

	public static void markStarted() {
		started = true;
	}
}
