/*
 * Sends the NotifyPay order request to the notify endpoint and passes the server's reply to
 * PayNotifyHandler. The order fields are turned into a JSON string nested inside the request JSON.
 * That request is posted as the "param" form field with action "reqNotifyPay", with up to three
 * attempts.
 */
package ect.emessager.main.pay;

import android.content.Context;

import ect.emessager.main.user.EidRequestBuilder;
import ect.emessager.main.user.vip.VipJsonBuilder;
import ect.emessager.serve.http.FormPoster;
import ect.emessager.serve.net.NetworkUtil;
import ect.emessager.serve.utils.CurrencyMode;
import ect.emessager.serve.utils.LogHelper;
import ect.emessager.serve.utils.MyLocal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class PayNotifyRequest {
	public static PayNotifyResult sendPayNotify(Context context, int payType,
			String payPartnerId, int buyProductType, int buyProductTypeDataId,
			String subject, String productDesc) {
		return requestPayNotify(context, payType, payPartnerId,
				buyProductType, buyProductTypeDataId, subject, productDesc);
	}

	private static PayNotifyResult requestPayNotify(Context context,
			int payType, String payPartnerId, int buyProductType,
			int buyProductTypeDataId, String subject, String productDesc) {

		PayNotifyResult notifyResult = null;

		// Without a network, or when isCmwapNetwork is true, nothing is sent and null is returned.
		// Null is also returned after three failed attempts or any exception.
		if (NetworkUtil.isNetworkAvailable(context)
				&& !NetworkUtil.isCmwapNetwork(context)) {
			try {
				String responseString = null;
				Map<String, String> map = new HashMap<String, String>();

				JSONObject orderInfoJson = new JSONObject();
				orderInfoJson.put("payPartnerId", payPartnerId);
				orderInfoJson.put("productTypeId", buyProductType);
				orderInfoJson.put("productDataId",
						buyProductTypeDataId);
				orderInfoJson.put("payType", payType);
				orderInfoJson.put("subject", subject);
				orderInfoJson.put("body", productDesc);
				orderInfoJson.put("ext1", "");
				orderInfoJson.put("ext2", "");
				orderInfoJson.put("ext3", "");
								
				JSONObject emailJson = new JSONObject();
				emailJson.put("eid", "");	
				emailJson.put("pwd", "");

				JSONObject requestObject = new JSONObject();
				requestObject.put("option", "NotifyPay");
				requestObject.put("software", EidRequestBuilder
						.getSoftwareInfo(context));
				requestObject.put("uid",
						new VipJsonBuilder().buildUserJson(context));
				requestObject.put("orderInfo", orderInfoJson.toString());
				requestObject.put("localInfo", MyLocal
						.buildCurrencyParams(context,
								CurrencyMode.SINGLE_CURRENCY));

				String requestJSon = requestObject.toString();

				map.put("action",
						"reqNotifyPay");
				map.put("param", requestJSon);

				// Each attempt reads the endpoint again. An attempt counts only if the reply holds
				// both '$' and '%' and the text between them is not "fail". A null reply or any
				// other body is a miss, and the third miss ends the loop with find still false.
				int retry = 0;
				boolean find = false;
				do {
					byte[] response = FormPoster.request(PayMessages.getPayNotifyUrl(context),
							map, "UTF-8");

					if (response != null) { // 请求到服务器
						responseString = new String(response,
								"UTF-8");
						// the payload sits between '$' and '%'
						if (responseString.contains("$")
								&& responseString
										.contains("%")) {
							// Takes the text after the first '$' up to the first '%', so "ab$OK%z"
							// becomes "OK".
							responseString = responseString.substring(
									responseString.toString().indexOf(
											"$") + 1,
									responseString.toString().indexOf(
											"%"));
							if (!responseString.equals("fail")) {
								find = true;
								break;
							}
						}
					}

					retry++;
					if (retry >= 3) {
						break;
					}
				} while (true);

				if (find) {
					LogHelper.logInfo("eid",
							"notifyPay Return:" + responseString);
					notifyResult = new PayNotifyHandler().handleNotify(context, responseString);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return notifyResult;
	}
}
