/*
 * Reads the server's reply to a NotifyPay request. On success it takes the notify address and the
 * order from the nested respInfo JSON and saves the order locally. On failure it turns the first
 * recognised cause into a message. Either outcome goes into a PayNotifyResult, whose CodeLabel
 * holds code 1 or 0 and that address or message.
 */
package ect.emessager.main.pay;

import android.content.Context;

import ect.emessager.main.CodeLabel;
import ect.emessager.main.store.bean.ConsumeOrder;
import ect.emessager.main.user.ResponseParser;
import ect.emessager.main.user.ServerResponse;
import ect.emessager.main.user.UserAuthStore;
import ect.emessager.main.user.model.ErrorCause;
import ect.emessager.main.user.db.USQLiteOption;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.utils.GsonUtil;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayNotifyHandler {
	/**
	 * A blank reply, a state other than "success" or "fail", or an option other than NotifyPay
	 * leaves code 0, an empty label and a null order. A JSONException thrown after payNotifyUrl
	 * was read keeps that address, with code 0.
	 */
	public final PayNotifyResult handleNotify(Context context, String responseString) {
		CodeLabel info = null;
		boolean notifyState = false;
		String payNotifyUrl = "";
		ConsumeOrder order = null;
		
		try {
			if (UserAuthStore.isNotBlank(responseString)) {
				ServerResponse response = GsonUtil.fromJson(responseString, ServerResponse.class);
				if (response.getState().equals("success")) {
					if (response.getOption().equals("NotifyPay")) {
						JSONObject rspInfo = new JSONObject(response.getRespInfo());

						payNotifyUrl = rspInfo.getString("payNotifyUrl");
						order = GsonUtil.fromJson(rspInfo.getString("orderInfo"),
								ConsumeOrder.class);

						// 把订单信息保存起来
						if (order != null) { 
							USQLiteOption.saveConsumeOrder(context, order);
						}
						notifyState = true;
					}
				} else if (response.getState().equals("fail")) { // 服务端返回的fail
					String failCause = response.getFailCause();
					LinkedList<ErrorCause> err = new ResponseParser()
							.parseCauseList(failCause);
					payNotifyUrl = getFailCauseMessage(context, err);
					notifyState = false;
				}
			}
		} catch (JSONException e) { 
			e.printStackTrace();
			notifyState = false;
		}

		info = new CodeLabel(notifyState ? 1 : 0, payNotifyUrl);
		return new PayNotifyResult(this, info, order);
	}

	/**
	 * Causes are scanned in list order and the first of the six known types wins. Unknown types
	 * are skipped, and an empty or unmatched list gives an empty string.
	 */
	private static String getFailCauseMessage(Context context,
			LinkedList<ErrorCause> causes) {
		String message = "";
		for (ErrorCause err : causes) {
			String type = err.getCauseType();
			if (type.equals("updateBillError")) {
				message = context.getString(AppResources.failUpdateBill);
				break;
			}
			if (type.equals("saveOrderBillError")) {
				message = context.getString(AppResources.failSaveOrderBill);
				break;
			}
			if (type.equals("getFeeError")) {
				message = context.getString(AppResources.failGetFee);
				break;
			}
			if (type.equals("getJsonError")) {
				message = context.getString(AppResources.failGetJson);
				break;
			}
			if (type.equals("getOrderError")) {
				message = context.getString(AppResources.failGetOrder);
				break;
			}
			if (type.equals("fail")) {
				message = context.getString(AppResources.failGeneric);
				break;
			}
		}
		return message;
	}
}
