/*
 * Drives the stages of a payment for the pay type screen, with the activity choosing the stage
 * through requestType and the task argument. onPreExecute shows dialog 2 with a title and message
 * for the stage. doInBackground then does the slow work: it registers a PayPal order with the
 * server and builds the payment, waits and reads a PayPal or Alipay result, or polls for the
 * Alipay environment. onPostExecute reads doType from the returned map to start the PayPal
 * checkout, show a result notice, or call startPay. The activity's payRequester field carries the
 * built payment from the worker thread to onPostExecute.
 */
package zalsadex.main.store.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;

import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalInvoiceData;
import com.paypal.android.MEP.PayPalInvoiceItem;
import com.paypal.android.MEP.PayPalPayment;

import ect.emessager.main.pay.PayHelper;
import ect.emessager.main.pay.PayNotifyRequest;
import ect.emessager.main.pay.PayNotifyResult;
import ect.emessager.main.pay.util.PayInit;
import ect.emessager.main.paypal.PayConstants;
import ect.emessager.main.paypal.PayPalInitializer;
import ect.emessager.main.paypal.PayRequest;
import ect.emessager.main.paypal.PaymentContext;
import ect.emessager.main.store.bean.ConsumeOrder;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.DrawableIds;
import ect.emessager.serve.utils.LogHelper;

import java.math.BigDecimal;
import java.util.HashMap;

final class PayTypeChooseTask extends AsyncTask<Integer, String, HashMap<String, String>> {

	PayTypeChooseTask(PayTypeChooseActivity activity) {
		this.activity = activity;
	}
	
	final PayTypeChooseActivity activity;

	@Override
	protected final void onPreExecute() {
		Bundle bundle = new Bundle();// dialogShowBundle
		// requestType only chooses the dialog text here. Values 1 to 4 match the four work steps,
		// and any other value shows the dialog with an empty bundle.
		switch (activity.requestType) {
		case 1:
			bundle.putString("title", "Transaction");
			bundle.putString("msg", "transaction processing...");
			break;
		case 2:
			bundle.putString("title", "pay success");
			bundle.putString("msg", "transaction processing...");
			break;
		case 3:
			bundle.putString("title", activity.getString(AppResources.alipayResultTitle));
			bundle.putString("msg", activity.getString(AppResources.alipayResultMessage));
			break;
		case 4:
			bundle.putString("title", activity.getString(AppResources.alipayInstallTitle));
			bundle.putString("msg", activity.getString(AppResources.alipayInstallMessage));
			break;
		default:
			break;
		}
		// The dialog is skipped while the activity is finishing.
		if (!activity.isFinishing())
			this.activity.showDialog(2, bundle);
		super.onPreExecute();
	}

	@Override
	protected final HashMap<String, String> doInBackground(Integer... arg0) {
		return runPayStep(arg0);
	}

	private HashMap<String, String> runPayStep(Integer... arg0) {
		HashMap<String, String> map = new HashMap<String, String>();
		int providerType = 0;
		int dateNum = 0;
		String ipnUrl = "";
		String provider = "";
		String outType = "";
		String innerParam = "";
		String message = "";
		PayPalPayment payment = null;
		
		// arg0[0] picks the step, and onPostExecute reads that same step back from doType. Only
		// steps 2 and 3 replace the map with the one returned by getPayResultInfo.
		switch (arg0[0]) {

		case 1:
			map.put("doType", "1");
			PaymentContext payPalConfig = new PaymentContext();
			/*
			 * 发出请求通知给服务器，服务器返回"交易证明号"的ipn-Url
			 */
			providerType = PayTypeChooseActivity.productType;
			// Product type and period come from static fields of the activity, while subject and
			// body come from the instance.
			dateNum = PayTypeChooseActivity.productDate;
			innerParam = activity.productSubject;
			outType = activity.productBody;
			PayNotifyRequest payNotifyRequest = new PayNotifyRequest();
			// 112 is the pay channel code used for PayPal here and again when reading the PayPal
			// result. provider is still empty on this call and is set to the order amount only
			// afterwards.
			PayNotifyResult payNotifyResult = payNotifyRequest
					.sendPayNotify(activity, 112,
							provider, providerType, dateNum, innerParam,
							outType);
			/*
			 * 成功则返回商品实体信息,PayPal支付参数支援
			 */
			if (payNotifyResult != null
					&& payNotifyResult.submitResult != null) {
				// Code 1 means the server accepted the order, and its label is the IPN URL given
				// to the payment. Code 0 carries an error text that ends up in the PayRequest.
				// With any other result, payment stays null.
				if (payNotifyResult.submitResult.code == 1) {
					ipnUrl = payNotifyResult.submitResult.label;
					ConsumeOrder order = payNotifyResult.order;
					if (order != null) {
						outType = order.item;
						innerParam = order.body;
						provider = order.amount;// 总价格
						String tranCode = order.id;
						new PayPalInitializer(activity);
						String sku = "" + providerType;
						payment = new PayPalPayment();
						payment.setCurrencyType("USD");
						payment.setRecipient("contact@shop.example");
						// The order amount string is used as subtotal, unit price and total price
						// with quantity 1, so it must parse as a BigDecimal. For example, amount
						// "4.99" gives a one-item invoice of 4.99 with zero tax and shipping.
						payment.setSubtotal(new BigDecimal(provider));
						payment.setMerchantName(activity
								.getString(AppResources.merchantName));
						payment.setCustomID(tranCode);
						payment.setPaymentType(1);
						LogHelper.logInfo("pay", "ipnUrl:" + ipnUrl);
						payment.setIpnUrl(ipnUrl);
						payment.setDescription(outType);
						payment.setMemo(innerParam);
						PayPalInvoiceData invoiceData = new PayPalInvoiceData();
						invoiceData.setTax(new BigDecimal("0"));
						invoiceData.setShipping(new BigDecimal("0.00"));
						PayPalInvoiceItem invoiceItem = new PayPalInvoiceItem();
						invoiceItem.setName(outType);
						invoiceItem.setID(sku);// SKU
						invoiceItem.setTotalPrice(new BigDecimal(provider));
						invoiceItem.setUnitPrice(new BigDecimal(provider));
						invoiceItem.setQuantity(1);
						invoiceData.getInvoiceItems().add(invoiceItem);
						payment.setInvoiceData(invoiceData);
					}
				} else if (payNotifyResult.submitResult.code == 0) {
					message = payNotifyResult.submitResult.label;
				}
			}

			// The request is kept on the activity so onPostExecute can read its payment on the UI
			// thread. Payment is null whenever no order was built.
			activity.payRequester = new PayRequest(payPalConfig,
					message, payment);
			if (activity.payRequester != null) {
				map.put("doResult", "paypalGetOrderSuccess");
			} else {
				map.put("doResult", "paypalGetOrderFail");
			}
			break;

		case 2:
			/*
			 * hold 8 seconds.
			 */
			try {
				// Waits 8 seconds on the worker thread before asking for the payment result. An
				// interrupt only cuts the wait short.
				Thread.sleep(8 * 1000);
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}
			/*
			 * 操作PayPal支付结果
			 */
			PayHelper payHelper = new PayHelper();
			map = payHelper.getPayResultInfo(activity,
					PayTypeChooseActivity.productType, 112);
			// An empty map leaves doType unset, so onPostExecute takes no branch for it.
			if (map.size() > 0) {
				int isDisposePayResult = Integer.parseInt(map
						.get("isDisposePayResult"));
				// isDisposePayResult 0 means the result was not settled yet, so a VIP timer is
				// started to check again later. 1 only logs success.
				switch (isDisposePayResult) {
				/* false */
				case 0:
					LogHelper.logInfo("pay", "paypal start timer get vip...");
					PayHelper payHelper1 = new PayHelper();
					payHelper1.startVipTimer(activity,
							PayTypeChooseActivity.productType,
							112);
					break;
				case 1:
					LogHelper
							.logInfo("pay", "paypal transaction success...");
					break;
				}
				map.put("doType", "2");
			} // end
			break;

		case 3:
			/*
			 * hold 8 seconds.
			 */
			try {
				Thread.sleep(8 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			/*
			 * 操作Alipay支付结果
			 */
			PayHelper payHelper2 = new PayHelper();
			// Same as the PayPal step but with channel code 101 for Alipay.
			map = payHelper2.getPayResultInfo(activity,
					PayTypeChooseActivity.productType, 101);
			if (map.size() > 0) {
				int isDisposePayResult = Integer.parseInt(map
						.get("isDisposePayResult"));
				switch (isDisposePayResult) {
				/* false */
				case 0:
					LogHelper.logInfo("pay", "alipay start timer get vip...");
					PayHelper payHelper1 = new PayHelper();
					payHelper1.startVipTimer(activity,
							PayTypeChooseActivity.productType,
							101);
					break;
				case 1:
					LogHelper
							.logInfo("pay", "alipay transaction success...");
					break;
				}
				map.put("doType", "3");
			} // end
			break;

		case 4:
			try {
				boolean loop = false;
				// A Looper is prepared only when this worker thread has none, and it is quit
				// afterwards only in that case.
				if (Looper.myLooper() == null) {
					loop = true;
					Looper.prepare();
				}
				int loopCount = 0;// max-10
				PayInit mInit = new PayInit(this.activity.context);
				// Polls checkEnvironment until it succeeds or has failed 10 times. The first wait
				// is 6 seconds and later waits are 1 second, so ten failures take about 6 + 9 = 15
				// seconds.
				do {
					try {
						if (loopCount == 0) {
							Thread.sleep(1000 * 6);
						} else {
							Thread.sleep(1000);
						}
					} catch (InterruptedException e2) {
						e2.printStackTrace();
					}
					boolean isExistAliPayEnvironment = mInit.checkEnvironment();
					if (!isExistAliPayEnvironment) {
						loopCount++;
						LogHelper.logInfo("pay", "isExistAliPayEnvironment count"
								+ ":" + loopCount);
					} else {
						break;
					}
				} while (loopCount < 10);
				map.put("doType", "4");
				map.put("isExistAliPayEnvironment", "1");
				if (loop) {// Quit Loop.
					Looper mLooper = Looper.myLooper();
					mLooper.quit();
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		return map;
	}

	@Override
	protected final void onPostExecute(HashMap<String, String> result) {
		int productSubject, productBody;
		String doResult = "";

		// productSubject first holds doType and is later reused for the Alipay environment flag.
		// productBody holds a string resource id.
		if (result.size() > 0) {
			productSubject = Integer.parseInt(result.get("doType"));
			switch (productSubject) {
			case 1:
				doResult = result.get("doResult");
				if (doResult.equals("paypalGetOrderSuccess")) {// success
					if (activity.payRequester != null) {
						PayPalPayment payment = activity.payRequester.payment;
						if (payment != null) {
							// The PayPal instance is fetched once and kept on the activity.
							// Checkout starts with request code 1, so the activity's result
							// handling must use that code.
							if (activity.payPal == null) {
								activity.payPal = PayPal.getInstance();
							}
							if (activity.payPal != null) {
								Intent intent = activity.payPal.checkout(payment,
										activity, new PayConstants());
								activity.dismissTransactionDialog();
								activity.startActivityForResult(intent, 1);
							}
						} else {// payment_fail_for_goods
							productBody = AppResources.payOrderFailTitle;
							String bodyMsg = activity.payRequester.sessionKey;
							String titleMsg = activity.context
									.getString(productBody);
							activity.dismissTransactionDialog();
							PayHelper
									.showPayNotice(
											activity,
											titleMsg,
											bodyMsg,
											DrawableIds.noticeIcon);
						}
					} else {
						activity.dismissTransactionDialog();
					}
				} else if (doResult.equals("paypalGetOrderFail")) {// fail-PayPal
					activity.dismissTransactionDialog();
				}
				break;

			// Steps 2 and 3 share this branch. Their title and msg come from the map filled by
			// getPayResultInfo.
			case 2:

			case 3:
				activity.dismissTransactionDialog();
				String msg1 = result.get("msg");
				String title1 = result.get("title");
				PayHelper.showPayNotice(activity, title1, msg1,
						DrawableIds.noticeIcon);

				break;

			case 4:
				LogHelper.logInfo("pay", "alipay_install_dispose...");
				activity.dismissTransactionDialog();
				productSubject = Integer.parseInt(result
						.get("isExistAliPayEnvironment"));
				// Payment starts only when the environment flag is 1.
				if (productSubject == 1) {
					activity.startPay();
				}
				break;
			default:
				activity.dismissTransactionDialog();
				break;
			}
		}
		
		super.onPostExecute(result);
	}

}
