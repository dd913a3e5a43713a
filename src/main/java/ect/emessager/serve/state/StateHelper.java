package ect.emessager.serve.state;

import android.content.Context;

import ect.emessager.main.user.vip.VipCache;

/**
 * Brings the app's VIP state in line with the VIP record just reloaded, e.g. after an activation.
 */
public final class StateHelper {

	/** Reloads the VIP features of the current VIP type from the user database. */
	public static void refresh(Context context) {
		// Only the function map is reloaded; the VIP info itself is not reread here.
		VipCache.loadVipFunctionMap(context);
	}
}
