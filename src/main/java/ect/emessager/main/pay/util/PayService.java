/*
 * Prepares a signed payment order string and maps payment result codes to user messages.
 * requestPayInfo first initializes PayInit and checks that the partner and seller values decrypt
 * to non-empty text. It then asks the server, through PayNotifyRequest, for the order details. It
 * validates and trims those details and joins them into quoted key=value pairs separated by '&'.
 * It signs that text with an RSA key decrypted from a stored field and appends the URL-encoded
 * signature.
 */
package ect.emessager.main.pay.util;

import android.app.Activity;
import android.content.Context;

import ect.emessager.main.CodeLabel;
import ect.emessager.main.pay.PayHelper;
import ect.emessager.main.pay.PayNotifyRequest;
import ect.emessager.main.pay.PayNotifyResult;
import ect.emessager.main.store.bean.ConsumeOrder;
import zalsadex.main.store.ui.PayTypeChooseActivity;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.DrawableIds;
import ect.emessager.serve.utils.AesHelper;
import ect.emessager.serve.utils.LogHelper;
import ect.emessager.main.user.UserAuthStore;

import java.net.URLEncoder;

public final class PayService {

	/**
	 * Returns code 1 with the signed order string on success, or code 0 with an empty string. The
	 * subject and body arguments go to the server request and are then replaced, along with
	 * totalFee, by the fields of the returned order.
	 */
	public static CodeLabel requestPayInfo(Activity activity, int payForType, int itemId, String subject, String body,
			String totalFee) {
		boolean result = false;
		String orderInfo = "";
		PayInit alipay = new PayInit(activity);
		if (!alipay.init()) {
			return new CodeLabel(0, "");
		}
		PayService pr = new PayService();
		String PARTNER = AesHelper.decrypt(PayService.DEFAULT_PARTNER);
		String SELLER = AesHelper.decrypt(PayService.DEFAULT_SELLER);
		// Both decrypted values must be non-null and non-empty before any server call is made.
		boolean hasAlipayPermission = PARTNER != null && PARTNER.length() > 0 && SELLER != null && SELLER.length() > 0;
		if (!hasAlipayPermission) {
			PayHelper.showPayNotice(activity, activity.getString(AppResources.payNoticeTitle), activity.getString(AppResources.payNotConfigured), DrawableIds.noticeIcon);
			return new CodeLabel(0, "");
		}
		try {
			String orderid = "";
			String message = activity.getString(AppResources.payRequestFailed);
			PayNotifyRequest payNotifyRequest = new PayNotifyRequest();
			PayNotifyResult notifyResult = payNotifyRequest.sendPayNotify(activity, 101, "",
					payForType, itemId, subject, body);
			String vipType = "";
			boolean isSuccess = false;
			// Success requires submitResult code 1 with a non-null order. Its label is kept as
			// vipType and later sent as notify_url. Code 0 instead replaces the default failure
			// message with the server's label.
			if (notifyResult != null) {
				CodeLabel action = notifyResult.submitResult;
				if (action != null) {
					if (action.code == 1) {
						vipType = action.label;
						ConsumeOrder order = notifyResult.order;
						if (order != null) {
							isSuccess = true;
							orderid = order.id;
							subject = order.item;
							body = order.body;
							totalFee = order.amount;
						}
					} else if (action.code == 0) {
						message = action.label;
					}
				}
			}
			// Any outcome other than success shows the chosen message and returns code 0.
			if (!isSuccess) {
				{
					new PayTypeChooseActivity().dismissAlipayDialog();
					PayHelper.showPayNotice(activity, activity.getString(AppResources.payNoticeTitle), message, DrawableIds.noticeIcon);
					return new CodeLabel(0, orderInfo);
				}
			}
			LogHelper.logInfo("pay", "subject:" + subject + "l:" + subject.length());
			if (!UserAuthStore.isNotBlank(subject)) {
				PayHelper.showPayNotice(activity, activity.getString(AppResources.payNoticeTitle), activity.getString(AppResources.payInvalidOrder), DrawableIds.noticeIcon);
				return new CodeLabel(0, orderInfo);
			}
			// Subject is cut to 64 characters and body, below, to 1024. An order id over 64
			// characters is rejected rather than cut.
			if (subject.length() > 64) {
				subject = subject.substring(0, 64);
			}
			LogHelper.logInfo("pay", "body:" + body + "l:" + body.length());
			if (!UserAuthStore.isNotBlank(body)) {
				PayHelper.showPayNotice(activity, activity.getString(AppResources.payNoticeTitle), activity.getString(AppResources.payInvalidOrder), DrawableIds.noticeIcon);
				return new CodeLabel(0, orderInfo);
			}
			if (body.length() > 1024) {
				body = body.substring(0, 1024);
			}
			// A totalFee that is not a number throws NumberFormatException here. The outer catch
			// then returns code 0 with an empty string and shows no notice.
			if (!UserAuthStore.isNotBlank(totalFee) || Float.parseFloat(totalFee) <= 0.0f) {
				PayHelper.showPayNotice(activity, activity.getString(AppResources.payNoticeTitle), activity.getString(AppResources.payInvalidOrder), DrawableIds.noticeIcon);
				return new CodeLabel(0, orderInfo);
			}
			if (!UserAuthStore.isNotBlank(orderid)) {
				PayHelper.showPayNotice(activity, activity.getString(AppResources.payNoticeTitle), activity.getString(AppResources.payInvalidOrder), DrawableIds.noticeIcon);
				return new CodeLabel(0, orderInfo);
			}
			if (orderid.length() > 64) {
				PayHelper.showPayNotice(activity, activity.getString(AppResources.payNoticeTitle), activity.getString(AppResources.payInvalidOrder), DrawableIds.noticeIcon);
				return new CodeLabel(0, orderInfo);
			}
			if (!UserAuthStore.isNotBlank(vipType)) {
				PayHelper.showPayNotice(activity, activity.getString(AppResources.payNoticeTitle), activity.getString(AppResources.payInvalidOrder), DrawableIds.noticeIcon);
				return new CodeLabel(0, orderInfo);
			}
			LogHelper.logInfo("pay", "totalFee:" + totalFee);
			// Fields are joined as key="value" with '&' in this fixed order. The signature covers
			// exactly this text, so reordering or changing any field changes what is signed.
			orderInfo += "partner=" + "\"" + AesHelper.decrypt(PayService.DEFAULT_PARTNER) + "\"";
			orderInfo += "&";
			orderInfo += "seller=" + "\"" + AesHelper.decrypt(PayService.DEFAULT_SELLER) + "\"";
			orderInfo += "&";
			orderInfo += "out_trade_no=" + "\"" + orderid + "\"";
			orderInfo += "&";
			orderInfo += "subject=" + "\"" + subject + "\"";
			orderInfo += "&";
			orderInfo += "body=" + "\"" + body + "\"";
			orderInfo += "&";
			orderInfo += "total_fee=" + "\"" + totalFee + "\"";
			orderInfo += "&";
			orderInfo += "notify_url=" + "\"" + vipType + "\"";
			LogHelper.logInfo("pay", "orderInfo:" + orderInfo);
			// The RSA key is decrypted at call time, and RsaSigner's result is the text that gets
			// URL-encoded.
			String sign = RsaSigner.sign(orderInfo, AesHelper.decrypt(PayService.RSA_PRIVATE));
			LogHelper.logInfo("pay", "strsign orderInfo:" + orderInfo);
			// The one-argument URLEncoder.encode uses the platform default encoding. sign and
			// sign_type are appended after signing, so they are not part of the signed text.
			sign = URLEncoder.encode(sign);
			orderInfo += "&sign=" + "\"" + sign + "\"";
			orderInfo += "&sign_type=" + "\"RSA\"";
			result = true;
		} catch (Exception ex) {
			ex.printStackTrace();
			orderInfo = "";
			result = false;
		}
		return new CodeLabel(result ? 1 : 0, orderInfo);
	}

/**
 * Looks up a localized message for a payment result code. Codes without a case, and resources that
 * fail to load, give an empty string. For example, 6001 returns the text of payResult6001.
 */
public static String getErrorMessage(Context context, final int code) {
	String msg = "";
	switch (code) {
	case 4000:
		try {
		  msg = context.getString(AppResources.payResult4000);
		} catch (Exception ex) {
		  ex.printStackTrace();
		}
		break;
	case 4001:
		try {
		  msg = context.getString(AppResources.payResult4001);
		} catch (Exception ex) {
		  ex.printStackTrace();
		}
		break;
	case 4003:
		try {
		  msg = context.getString(AppResources.payResult4003);
		} catch (Exception ex) {
		  ex.printStackTrace();
		}
		break;
	case 4004:
		try {
		  msg = context.getString(AppResources.payResult4004);
		} catch (Exception ex) {
		  ex.printStackTrace();
		}
		break;
	case 4005:
		try {
        msg = context.getString(AppResources.payResult4005);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
		break;
	case 4006:
		try {
    	msg = context.getString(AppResources.payResult4006);
		} catch (Exception ex) {
		  ex.printStackTrace();
		}
		break;
	case 4010:
		try {
    	msg = context.getString(AppResources.payResult4010);
		} catch (Exception ex) {
		  ex.printStackTrace();
		}
		break;
	case 6000:
		try {
	  	msg = context.getString(AppResources.payResult6000);
		} catch (Exception ex) {
		  ex.printStackTrace();
		}
		break;
	case 6001:
		try {
		  msg = context.getString(AppResources.payResult6001);
		} catch (Exception ex) {
		  ex.printStackTrace();
		}
		break;
	case 6002:
		try {
		  msg = context.getString(AppResources.payResult6002);
		} catch (Exception ex) {
		  ex.printStackTrace();
		}
		break;
	case 9000:
		try {
		  msg = context.getString(AppResources.payResult9000);
		} catch (Exception ex) {
		  ex.printStackTrace();
		}
		break;
	default:
	}
	return msg;
}

  /**
   * These stored values are only used after passing through AesHelper.decrypt. A null or empty
   * decryption of partner or seller stops requestPayInfo before any server call.
   */
  private static final String RSA_PRIVATE = "40ED3CB7F951D2383B0312B8B4F1C3D39A3C183C6399EE67AACCF335C86111DE745795C1C7747E362267CDFC703EEC4A04A6A561EF808CA4344A2B3AD7BBE24E5310987ACE9191844ED4E1B1A0068F40A2CB4F1419A1DD6DD6ABDDF8D4DD2CFC10FCF97EA2D93B2B8E69CF83F294B692279A83B02C6D7A4EC680F01A3F0154E2B870F265A8ADA2D95564BCFD9C7B8BF823BBEDD4846D8261C340B5676179B1F1E16B3ACC8305BDAE98666E330F93DDBDDF4C8E63C8BCE5A4E2EC920C845D74DAC27711E31B8120B589A104EA7E08C7CD56203FE02DC4C522A57681EB750A74C3F09E0DCB69B4F452CDEE36348F40930CD41A9D4932743FB9883359F62CE678417857DB12004A8ABDE7AC44FDB1B0EDF80C3C8F6F53899465B12557C530E4576AA60DE7522461A181D70A1E7C2B3D8DD17003216A34B4DA7C234E15BFE1700264D6E1AC0F96B529B216B6D02D031AE320BC4102FCCBD0F9F9E98B0BA2BA1721550DF3E9B50BCEBC0890FE58F446AE4206BE357B662DA282C2D55E9974889E4DF3B948963B9A9D0DB58E94905EAE9E847B2344B1ABA9D3C790312152F916ECDDEB7D550F025E27C9A1901E913FB02BCDFB4C37D1513A45A275ABB92F68E632E3A817714B612750F00F47A77E7E89F3F279F5A58FEC892BE8D16CB37D3534722991A69CE5C94C952445C14CF9D6E673070918054D410D749FEBCAABB8619FC78D18C9D559B629B90010F938D6CCF71512839D6310B680C516DAE9915774FD80B521D20625AADB841B4A0CD3EE00D4F4848778BB5AA6EF58B4FBE6C7DE75254A46A491B36BCE3447070DEB2FA6152BCAF3296355A3FE98E7E8986C9E919A01BF1EC9348AF54E65D855BCA952E6742CAB818E24DB3A59A7EF6E604CEAD97506AEA705445E94074A3837B943FCD9CEBCB7C75BABD0CD00A71E83FE1D3DDD62C515C9FFA58C00BC7236B81BB0EFCB803FBAF93F6BE5F1CC5159BB87C904781FC3EA39C6F48AE7651616EA2723E9B29193E38B48FBA9F08B959EB2A7DDABE7D61B224318207DB5DD99D57A5550DFB5F043F84D47973A6286CB735446EA5AE1324E2DB78378258EE1F56A1CBFEF6B7B87D484AF68A3EFD7A56266016991581D6338BFDD77DEA9EB5CB787ACD5020B83198E2A5D49EC2E430048F6E60DDA9144C7726E6BDDE41A932A006C5DA946E5CA2DDA679FB825C6027C6E0A7EB428D386A8E659725F";
  /**
   * Partner and seller hold identical stored text.
   */
  private static final String DEFAULT_PARTNER = "FEE32255BAF8306A9B8433F24282E6B625C6027C6E0A7EB428D386A8E659725F";
  private static final String DEFAULT_SELLER = "FEE32255BAF8306A9B8433F24282E6B625C6027C6E0A7EB428D386A8E659725F";
}
