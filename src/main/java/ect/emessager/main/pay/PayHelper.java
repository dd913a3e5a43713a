/*
 * Handles the client side of a VIP purchase. getPayResultInfo compares the stored VIP type and
 * expiry before and after asking the server for the user's identity, and from that picks a dialog
 * title and message. showPayNotice shows that message in a dialog whose button finishes the
 * activity. getVipResultMessage supplies the text for an upgrade that is not confirmed, which
 * names a deadline after which the user should make contact.
 */
package ect.emessager.main.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ect.emessager.main.CodeLabel;
import ect.emessager.main.NoticeMessages;
import ect.emessager.main.ServerService;
import ect.emessager.main.shareui.DialogBuilder;
import ect.emessager.main.store.StoreQuery;
import zalsadex.main.store.ui.CancelDialogListener;
import ect.emessager.main.user.vip.VipClient;
import ect.emessager.main.user.vip.VipStatus;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.utils.DateUtil;
import ect.emessager.serve.utils.LogHelper;
import ect.emessager.serve.utils.MyLocal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class PayHelper {
	private static ProgressDialog progressDialog;

	public static void startVipTimer(Activity activity, int buyProductType,
			int payType) {
		Intent i = new Intent();

		Bundle bd = new Bundle();
		bd.putString("type", "TimerGetVip");
		bd.putInt("productTypeId", buyProductType);
		bd.putInt("payType", payType);

		i.putExtra("fromPay", bd);
		i.setClass(activity, ServerService.class);
		activity.startService(i);
	}

	/**
	 * Returns "isDisposePayResult" ("1" only when the upgrade is confirmed), "title" and "msg".
	 * Only pay types 101 and 112 are checked. Any other type, or an exception, leaves the generic
	 * title and an empty or partly set message.
	 */
	public static HashMap<String, String> getPayResultInfo(Context c,
			int buyProductTypeId, int buyPayType) {
		HashMap<String, String> map = new HashMap<String, String>();

		int isDisposePayResult = 0;
		int VipTypeNameOld;
		String VipDateOld;
		int VipTypeNameNew;
		String VipNameNew;
		String VipDateNew;
		String alertTitle = c.getString(AppResources.payResultTitle);
		String alertMsg = "";

		// The old type and expiry are captured before getAllIdentity so they can be compared with
		// the VipStatus values read after that call.
		try {
			VipTypeNameOld = VipStatus.getVipType(c);
			VipDateOld = VipStatus.getVipDate(c);

			LogHelper.logInfo("pay",
					"vipTypeOld:" + VipTypeNameOld + " vipDateOld:" + VipDateOld);

			CodeLabel rsData = new VipClient().getAllIdentity(c);
			boolean success = rsData != null && rsData.code == 1;
			boolean isPaySuccess = false;

			new StoreQuery().fetchBuyRecord(c);

			switch (buyPayType) {
			case 101:
			case 112:
				// A failed identity request takes the UPDATE_VIP_FAIL path, which ends with the
				// same deadline notice as a server error.
				if (success) {
					isPaySuccess = true;
				} else {
					alertMsg = getVipResultMessage(c,
							VipUpdateResult.UPDATE_VIP_FAIL);
					break;
				}

				if (isPaySuccess) { // 购买成功
					VipTypeNameNew = VipStatus.getVipType(c);
					VipNameNew = VipStatus.getVipName(c);
					VipDateNew = VipStatus.getVipDate(c);

					LogHelper.logInfo("pay",
							"VipTypeNameNew:" + VipTypeNameNew + " vipDateNew:"
									+ VipDateNew);

					// A valid flag other than 1 stops here with the deadline notice, and the flag
					// stays 0.
					if (new VipStatus().getValidFlag(c) != 1) {
						alertMsg = getVipResultMessage(c,
								VipUpdateResult.RMOT_VIP_SERVER_ERR);
						break;
					}

					// The new expiry must be strictly later than the old one and the new type must
					// equal the bought product; otherwise the deadline notice is given. An expiry
					// not in yyyyMMddHHmmss form throws ParseException, which is caught below.
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyyMMddHHmmss");
					if (sdf.parse(VipDateOld).compareTo(sdf.parse(VipDateNew)) < 0) {
						LogHelper.logInfo("pay",
								"buyProductType:" + buyProductTypeId
										+ " vipTypeNew:" + VipTypeNameNew);
						if (VipTypeNameNew == buyProductTypeId) {
							alertTitle = c.getString(AppResources.vipUpdatedTitle);
							isDisposePayResult = 1;

							// Same type as before means an extension. An old type of 1101, 3101,
							// 2101 or 0 means a new purchase, and any other old type means a swap.
							// For example, old 2101 with bought and new 3101 gives
							// BUY_SERVICE_PERIOD.
							if (VipTypeNameNew == VipTypeNameOld) {
								alertMsg = new NoticeMessages()
										.getNoticeMessage(
												c,
												ect.emessager.main.NoticeType.SERVICE_PERIOD_CONTINUE,
												VipNameNew);
							} else if (VipTypeNameOld == 1101
									|| VipTypeNameOld == 3101
									|| VipTypeNameOld == 2101
									|| VipTypeNameOld == 0) {
								alertMsg = new NoticeMessages()
										.getNoticeMessage(c,
												ect.emessager.main.NoticeType.BUY_SERVICE_PERIOD,
												VipNameNew);
							} else {
								alertMsg = new NoticeMessages()
										.getNoticeMessage(c,
												ect.emessager.main.NoticeType.SERVICE_PERIOD_SWAP,
												VipNameNew);
							}
						} else {
							alertMsg = getVipResultMessage(c,
									VipUpdateResult.RMOT_VIP_SERVER_ERR);
							break;
						}
					} else {
						alertMsg = getVipResultMessage(c,
								VipUpdateResult.RMOT_VIP_SERVER_ERR);
						break;
					}
				}
				break;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached even after an exception, so all three keys are always present; the flag is
		// stored as the text "0" or "1".
		map.put("isDisposePayResult", isDisposePayResult + "");
		map.put("title", alertTitle);
		map.put("msg", alertMsg);
		return map;
	}

	/**
	 * UPDATE_VIP_SUCCESS gives an empty string; the other two results both end with the
	 * payment-succeeded deadline notice.
	 */
	private static String getVipResultMessage(Context context,
			VipUpdateResult updateResult) {
		String message = "";
		switch (updateResult) {
		case UPDATE_VIP_SUCCESS:

			break;
		case UPDATE_VIP_FAIL:
			message = new StringBuilder(
					context.getString(AppResources.paySuccess))
					.append(", ")
					.append(context
							.getString(AppResources.vipUpdateFailed))
					.toString();
			// falls through: the message is replaced by the deadline notice
		case RMOT_VIP_SERVER_ERR:
			// Formatting and parsing again drops the seconds, then 15 hours are added and roll
			// past midnight. For example, a payment at 10:37:45 gives a deadline of 01:37 the next
			// day.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String arrivalTime = sdf.format(new Date());

			Date d = DateUtil.parseMinute(arrivalTime);
			d.setHours(d.getHours() + 15);

			// Only the exact string en_US gets the fixed English text; every other locale is built
			// from string resources.
			if (MyLocal.getLanguage().equals("en_US")) {
				message = "Payment succeeded! If your transaction has not yet succeeded before "
						+ DateUtil.formatMinute(d)
						+ ", please contact us for further processing.";
			} else {
				message = new StringBuilder(
						context.getString(AppResources.paySuccess))
						.append(", ")
						.append(context
								.getString(AppResources.notArrivedBefore))
						.append(DateUtil.formatMinute(d))
						.append(context
								.getString(AppResources.contactUsAfter)).toString();
			}
			break;
		}
		return message;
	}

	public static void showPayNotice(Activity activity, String title,
			String message, int icon) {
		// The switch is on a constant, so only the NOTICE_PAY_RESULT case runs. A null or empty
		// message shows nothing.
		switch (NoticeType.NOTICE_PAY_RESULT) {
		case NOTICE_PAY_SUCCESS:
			progressDialog = ProgressDialog.show(activity,
					activity.getString(AppResources.paySuccess),
					activity.getString(AppResources.paySuccessMessage), true, true);
			progressDialog.show();
			break;
		case NOTICE_PAY_RESULT:
			if (message != null && !message.equals("")) {
				DialogBuilder dialog = new DialogBuilder(activity);
				dialog.setIcon(icon);
				dialog.setTitle(title);
				dialog.setMessage(message);
				dialog.setPositiveButtonRes(AppResources.confirm,
						new VipDialogClickListener(activity));

				dialog.create().show();
			}
			break;
		}
	}

	/**
	 * The context must be an Activity, because it is cast for CancelDialogListener. Since the
	 * dialog is not cancelable, the back key does not trigger the listener.
	 */
	public static ProgressDialog showProgressDialog(Context context,
			CharSequence message) {
		final ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(null);
		dialog.setMessage(message);
		dialog.setIndeterminate(false);
		dialog.setCancelable(false);
		dialog.setOnCancelListener(new CancelDialogListener((Activity) context));
		dialog.show();

		return dialog;
	}

}
