/*
 * A service with no binding that runs a single delayed VIP check. When a start intent carries a
 * "fromPay" bundle whose type is "TimerGetVip", it creates a VipCountdownTimer with that bundle's
 * productTypeId and payType, then starts it. Later requests are ignored while a timer exists,
 * because nothing in this class resets the field to null. Destroying the service cancels the
 * timer.
 */
package ect.emessager.main;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;

import ect.emessager.serve.utils.LogHelper;

public class ServerService extends Service {

	private final long intervalMillis = 60 * 1000;
	private CountDownTimer timer;

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			Bundle bundle = intent.getBundleExtra("fromPay");
			if (bundle != null) {
				String type = bundle.getString("type");
				if (type.equals("TimerGetVip")) {
					int productTypeId = bundle.getInt("productTypeId");
					int payType = bundle.getInt("payType");
					// Only the first request creates a timer, and any later productTypeId and
					// payType values are dropped. The cancel call before start has no effect on a
					// timer that has not yet started.
					if (timer == null) {
						timer = new VipCountdownTimer(this, productTypeId,
								payType);
						timer.cancel();
						timer.start();
					}

				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		LogHelper.logInfo("timer", "ServerService onDestroy...");
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

}
