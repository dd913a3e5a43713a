package com.paypal.android.MEP;

import android.content.Context;
import android.widget.Button;

/**
 * Stand-in for the PayPal library's checkout button (see {@link PayPal}): a plain button.
 */
public final class CheckoutButton extends Button {

	CheckoutButton(Context context) {
		super(context);
		setText("Check out with PayPal");
	}
}
