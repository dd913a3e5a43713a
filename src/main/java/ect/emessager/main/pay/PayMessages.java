/*
 * Supplies payment text: the stored notify endpoint, decrypted from shared preferences with an
 * encrypted built-in default, and a readable string for a raw payment status code.
 */
package ect.emessager.main.pay;

import android.content.Context;

import ect.emessager.serve.AppResources;
import ect.emessager.serve.utils.AesHelper;

public final class PayMessages {
	public static String getPayNotifyUrl(Context context) {
		// Reads "KBIS_1535" from the "ect.emessager.serve" preferences. When that key is absent,
		// the freshly encrypted default is what gets decrypted, so a stored value is expected in
		// that same encrypted form.
		return AesHelper.decrypt(context.getSharedPreferences(
				"ect.emessager.serve", Context.MODE_PRIVATE).getString(
				"KBIS_1535", AesHelper.encrypt(
						"http://billing.example:8080/billing/thirdalipayAction!addThirdalipayrecord").trim()));
	}

	/**
	 * payStatus must not be null. The generic statuses are checked first for any product type.
	 * Only codes that don't match are looked up in the table for 111 or 112, or in the one for
	 * 101. Anything still unknown keeps the default text. For example, 101 with "TRADE_CLOSED"
	 * gives the trade-finished text, while 111 with "TRADE_CLOSED" gives the default.
	 */
	public static String getPayStatusText(Context c, int productType,
			String payStatus) {
		String status = c.getString(AppResources.payStatusDefault);
		if (payStatus.equals("waitPay")) { // 等待付款
			status = c.getString(AppResources.payStatusWaitPay);
		} else if (payStatus.equals("buyVipSuccess")) { // 充值vip成功
			status = c.getString(AppResources.payStatusBuyVipSuccess);
		} else if (payStatus.equals("buyVipFail")) { // 充值vip失败
			status = c.getString(AppResources.payStatusBuyVipFail);
		} else if (payStatus.equals("payAmountlack")) { // 付款金额不足
			status = c.getString(AppResources.payStatusAmountLack);
		} else if (payStatus.equals("invalidOrder")) { // 无效订单
			status = c.getString(AppResources.payStatusInvalidOrder);
		} else if (payStatus.equals("refundPay")) { // 退款
			status = c.getString(AppResources.payStatusRefundPay);
		} else {
			switch (productType) {
			case 111:
			case 112:
				if (payStatus.equals("Completed")) {// 已完成
					status = c.getString(AppResources.paySuccess);
				} else if (payStatus.equals("Denied")) {
					status = c.getString(AppResources.paypalDenied);
				} else if (payStatus.equals("Expired")) {
					status = c.getString(AppResources.paypalExpired);
				} else if (payStatus.equals("Failed")) {
					status = c.getString(AppResources.paypalFailed);
				} else if (payStatus.equals("In-Progress")) {
					status = c.getString(AppResources.paypalInProgress);
				} else if (payStatus.equals("Partially-Refunded")) {
					status = c.getString(AppResources.paypalPartiallyRefunded);
				} else if (payStatus.equals("Pending")) {
					status = c.getString(AppResources.paypalPending);
				} else if (payStatus.equals("Refunded")) { // 退款
					status = c.getString(AppResources.paypalRefunded);
				} else if (payStatus.equals("Reversed")) {
					status = c.getString(AppResources.paypalReversed);
				} else if (payStatus.equals("Processed")) {
					status = c.getString(AppResources.paypalProcessed);
				} else if (payStatus.equals("Voided")) {
					status = c.getString(AppResources.paypalVoided);
				}
				break;
			case 101:
				if (payStatus.equals("TRADE_FINISHED")
						|| payStatus.equals("TRADE_CLOSED")) { // 完成或关闭
					status = c.getString(AppResources.tradeFinished);
				} else if (payStatus
						.equals("WAIT_BUYER_PAY")) { // 等待用户付款
					status = c.getString(AppResources.waitBuyerPay);
				} else if (payStatus.equals("TRADE_SUCCESS")) {
					status = c.getString(AppResources.paySuccess);
				}
				break;
			}
		}
		return status;
	}
}
