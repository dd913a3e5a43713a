/*
 * A one-shot timer that waits about 15 seconds and then passes the stored product type and pay
 * type to VipAfterSaleNotifier for the owning service.
 */
package ect.emessager.main;

import android.os.CountDownTimer;

import ect.emessager.main.store.VipAfterSaleNotifier;
import ect.emessager.serve.utils.LogHelper;

final class VipCountdownTimer extends CountDownTimer {
	final ServerService service;
	private final int productTypeId;
	private final int payType;

	VipCountdownTimer(ServerService s, int productTypeId, int payType) {
		// The total is 15000 ms and the tick interval is 60000 ms, so the interval is longer than
		// the whole countdown.
		super(15000, 60000);
		this.service = s;
		this.productTypeId = productTypeId;
		this.payType = payType;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		LogHelper.logInfo("timer", "getVipAlarmClock onTick:" + millisUntilFinished);
	}

	@Override
	public final void onFinish() {
		new VipAfterSaleNotifier();
		VipAfterSaleNotifier.handleVipAfterSale(service, productTypeId, payType);
	}
}
