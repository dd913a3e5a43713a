/*
 * Runnable that starts an update check on the owner's context, with arguments 0 and false, only
 * when the network is available.
 */
package ect.zalsadex.esecure.statistic;

import ect.emessager.serve.net.NetworkUtil;

final class AutoCheckRunnable implements Runnable {
	final UpdateManager owner;

	AutoCheckRunnable(UpdateManager updateManager) {
		owner = updateManager;
	}

	public final void run() {
		if (NetworkUtil.isNetworkAvailable(owner.context))
			owner.checkForUpdate(owner.context, 0, false);
	}
}
