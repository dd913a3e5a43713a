/*
 * Callback that reports a payment outcome as a single success flag.
 */
package ect.emessager.main.pay.util;

public interface PayCallback {
	
	void onPayResult(boolean hasSussess);
}
