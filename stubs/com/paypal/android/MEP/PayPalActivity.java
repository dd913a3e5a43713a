package com.paypal.android.MEP;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the PayPal library's checkout screen (see {@link PayPal}): it hands back the answer
 * that the checkout decided and closes.
 */
public final class PayPalActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Ends at once, unlike PayPal's screen, which waits for the payer.
		setResult(getIntent().getIntExtra("resultCode", RESULT_CANCELED));
		finish();
	}
}
