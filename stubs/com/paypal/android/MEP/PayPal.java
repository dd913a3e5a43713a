package com.paypal.android.MEP;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for PayPal's Mobile Payments Library (not on Maven Central), a billing service that is
 * not rebuilt here. It takes no money: {@link #checkout} answers "canceled" (result
 * RESULT_CANCELED, the delegate's onPaymentCanceled) unless a test's own call to {@link #setPaid}
 * makes it answer "completed" (RESULT_OK, onPaymentSucceeded). The answer comes back through
 * {@link PayPalActivity}, which the checkout intent opens.
 */
public final class PayPal {
	private static PayPal instance;
	private static boolean paid;
	private boolean initialized;

	private PayPal() {
	}

	public static PayPal getInstance() {
		return instance;
	}

	public static PayPal initWithAppID(Context context, String appId, int server) {
		instance = new PayPal();
		instance.initialized = true;
		return instance;
	}

	/** Test only: later checkouts answer "completed" (true) or "canceled" (false, the default). */
	public static void setPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	public void setLanguage(String language) {
	}

	public void setFeesPayer(int feesPayer) {
	}

	public void setShippingEnabled(boolean enabled) {
	}

	public void setDynamicAmountCalculationEnabled(boolean enabled) {
	}

	public boolean isLibraryInitialized() {
		return initialized;
	}

	public CheckoutButton getCheckoutButton(Context context, int style, int textType) {
		return new CheckoutButton(context);
	}

	public Intent checkout(PayPalPayment payment, Context context, PayPalResultDelegate delegate) {
		if (paid) {
			// Calls the delegate at once, unlike PayPal, which calls it after its checkout screen
			// closes.
			delegate.onPaymentSucceeded("PAY-" + payment.customId, "COMPLETED");
		} else {
			delegate.onPaymentCanceled("CANCELED");
		}
		return new Intent(context, PayPalActivity.class).putExtra("resultCode",
				paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
	}
}
