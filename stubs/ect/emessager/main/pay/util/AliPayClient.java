package ect.emessager.main.pay.util;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the Alipay secure-pay client (another app, reached over IPC), a billing service
 * that is not rebuilt here. It takes every signed order and answers, as the client does, with a
 * message of what 1 to the caller's handler; the answer is always "canceled by the user"
 * (resultStatus 6001): nothing is paid.
 */
public final class AliPayClient {

	public boolean pay(String orderInfo, Handler handler, Activity activity) {
		handler.obtainMessage(1, "resultStatus={6001};memo={canceled};result={" + orderInfo + "}")
				.sendToTarget();
		return true;
	}
}
