package ect.emessager.main.pay.util;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Alipay client's install check (see {@link AliPayClient}): the client stand-in
 * is always there, so nothing is offered for install and no {@link PayCallback} is called.
 */
public final class PayInit {

	public PayInit(Context context) {
	}

	public static boolean init(Activity activity) {
		return true;
	}

	public boolean init() {
		return true;
	}

	public boolean checkEnvironment() {
		return true;
	}
}
