/*
 * Runnable whose run body is empty, so posting it performs nothing.
 */
package ect.zalsadex.esecure.statistic;

final class NoopRunnable implements Runnable {
	final UpdateManager owner;

	NoopRunnable(UpdateManager updateManager) {
		owner = updateManager;
	}

	public final void run() {
	}
}
