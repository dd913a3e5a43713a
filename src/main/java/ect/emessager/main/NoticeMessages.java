/*
 * Builds the text for a VIP or network notice from a NoticeType and a grade string, and saves
 * strings into the shared preferences file named "ect.emessager.serve". getNoticeMessage first
 * checks whether MyLocal reports "en_US". If so, it joins English literals with the notice prefix
 * and suffix resources and the app label. Otherwise the whole message comes from localized
 * resources, and the purchase cases also append the VIP date text from VipStatus. Any type without
 * a branch gives an empty string.
 */
package ect.emessager.main;

import android.content.Context;
import android.content.SharedPreferences;

import ect.emessager.main.user.vip.VipStatus;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.utils.DeviceInfo;
import ect.emessager.serve.utils.MyLocal;

public final class NoticeMessages {

	/**
	 * Returns "" for the default case. In the non-English path it also returns "" for
	 * TRIAL_PERIOD_WILL_END, because that case only breaks. The grade is joined in as given, so a
	 * null grade is added as the text "null".
	 */
	public static String getNoticeMessage(Context context, NoticeType type,
			String grade) {
		String msg = "";
		// This must match the exact string "en_US". Every other value, including other English
		// variants, takes the resource-based branch below.
		if (MyLocal.getLanguage().equals("en_US")) {
			switch (type) {
			case NOT_NETWORK_NOTICE:
				msg = context.getString(AppResources.noNetworkNotice);
				break;
			case UPDATE_VIP_FAIL:
				msg = context.getString(AppResources.updateVipFailNotice);
				break;
			case TRIAL_PERIOD:
				msg = context.getString(AppResources.noticePrefix)
						+ ", it is now free trial period with all features of "
						+ DeviceInfo.getAppLabel(context) + " VIP " + grade + " Grade, "
						+ context.getString(AppResources.noticeSuffix);
				break;

			case TRIAL_PERIOD_WILL_END:
				// The day count is an int read from the "ect.emessager.serve" preferences under
				// the key shown, and it is 7 when that key is absent. SharedPreferences.getInt
				// throws ClassCastException if the key holds a value of another type.
				msg = "There are only "
						+ context.getSharedPreferences("ect.emessager.serve", Context.MODE_PRIVATE).getInt(
						"NTEW_1538", 7)
						+ "days left for free trial, you should purchase corresponding VIP service in time. "
						+ context.getString(AppResources.noticeSuffix);
				break;
			case TRIAL_PERIOD_END:
				msg = context.getString(AppResources.noticePrefix) + ",  Free trial period for "
						+ DeviceInfo.getAppLabel(context) + " VIP " + grade
						+ " Grade has expired. you can use VIP function by exchanging your score,"
						+ "or You should purchase service via in-app purchases."
						+ context.getString(AppResources.noticeSuffix);
				break;
			case BUY_VIP_SUCCESS:
				msg = context.getString(AppResources.noticePrefix) + ",  you have activated the service of "
						+ DeviceInfo.getAppLabel(context) + " VIP " + grade + " Grade, enjoy it! "
						+ context.getString(AppResources.noticeSuffix);
				break;
			case SERVICE_PERIOD_END:
				msg = context.getString(AppResources.noticePrefix) + ", Service for "
						+ DeviceInfo.getAppLabel(context) + " VIP " + grade
						+ " Grade is obsolete, you should purchase and extend service"
						+ " via in-app purchases. " + context.getString(AppResources.noticeSuffix);
				break;
			case SERVICE_PERIOD_CONTINUE:
				msg = context.getString(AppResources.noticePrefix) + ", your have purchased the service of "
						+ DeviceInfo.getAppLabel(context) + " VIP " + grade + " Grade successfully.";
				break;
			// SERVICE_PERIOD_CONTINUE, SERVICE_PERIOD_SWAP and BUY_SERVICE_PERIOD produce
			// identical English text; only the non-English branch tells them apart.
			case SERVICE_PERIOD_SWAP:
				msg = context.getString(AppResources.noticePrefix) + ", your have purchased the service of "
						+ DeviceInfo.getAppLabel(context) + " VIP " + grade + " Grade successfully.";
				break;
			case BUY_SERVICE_PERIOD:
				msg = context.getString(AppResources.noticePrefix) + ", your have purchased the service of "
						+ DeviceInfo.getAppLabel(context) + " VIP " + grade + " Grade successfully.";
				break;
			default:
				break;

			}
		} else {
			// Only the two network and VIP-update cases fill this. It stays empty when the package
			// name matches none of the three listed.
			String appLabel = "";
			switch (type) {
			case NOT_NETWORK_NOTICE:
				// The package is compared against three known names to pick the matching app-name
				// resource. For example, "ect.emessager.esms" gives the esmsAppName text, and that
				// is appended after the notice.
				if (DeviceInfo.getPackageName(context)
						.equals("ect.emessager.email"))
					appLabel = context.getString(AppResources.emailAppName);
				else if (DeviceInfo.getPackageName(context).equals(
						"ect.emessager.main"))
					appLabel = context.getString(AppResources.mainAppName);
				else if (DeviceInfo.getPackageName(context)
						.equals("ect.emessager.esms"))
					appLabel = context.getString(AppResources.esmsAppName);
				msg = context.getString(AppResources.noNetworkNotice) + appLabel;
				break;
			case UPDATE_VIP_FAIL:
				if (DeviceInfo.getPackageName(context)
						.equals("ect.emessager.email"))
					appLabel = context.getString(AppResources.emailAppName);
				else if (DeviceInfo.getPackageName(context).equals(
						"ect.emessager.main"))
					appLabel = context.getString(AppResources.mainAppName);
				else if (DeviceInfo.getPackageName(context)
						.equals("ect.emessager.esms"))
					appLabel = context.getString(AppResources.esmsAppName);
				msg = context.getString(AppResources.updateVipFailNotice) +
						appLabel;
				break;
			case TRIAL_PERIOD:
				// The grade comes right after the app label with no separator, so any spacing has
				// to be part of the resources.
				msg = context.getString(AppResources.trialPeriodNotice) + DeviceInfo.getAppLabel(context)
						+

						grade + ", " + context.getString(AppResources.noticeSuffix) + "。";
				break;
			case TRIAL_PERIOD_WILL_END:
				break;
			case TRIAL_PERIOD_END:
				msg = context.getString(AppResources.noticePrefix) + "! " + DeviceInfo.getAppLabel(context)
						+

						grade + context.getString(AppResources.trialPeriodEnded)
						+ context.getString(AppResources.expiredHint) + ", "
						+ context.getString(AppResources.purchaseHint);
				break;
			case BUY_VIP_SUCCESS:
				msg = context.getString(AppResources.noticePrefix) + "! " + context.getString(AppResources.buyVipSuccessNotice) + DeviceInfo.getAppLabel(context)
						+

						grade + ", " + context.getString(AppResources.buyVipSuccessDetail) + ", "
						+ context.getString(AppResources.noticeSuffix) + "。";
				break;
			case SERVICE_PERIOD_END:
				msg = context.getString(AppResources.noticePrefix) + "! "
						+ DeviceInfo.getAppLabel(context)
						+

						grade + context.getString(AppResources.servicePeriodEnded)
						+ context.getString(AppResources.expiredHint) + ", "
						+ context.getString(AppResources.purchaseHint);
				break;
			case SERVICE_PERIOD_CONTINUE:
				// The date text is fetched only for this case and the two that follow, and it is
				// always placed after the vipDateLabel resource.
				String text = VipStatus.getVipDateText(context);
				msg = context.getString(AppResources.noticePrefix) + "! " + context.getString(AppResources.purchasedServiceNotice) + grade + context.getString(AppResources.purchasedGradeSuffix)
						+ context.getString(AppResources.vipDateLabel) + text;
				break;
			case SERVICE_PERIOD_SWAP:
				String textSwap = VipStatus.getVipDateText(context);
				// Unlike SERVICE_PERIOD_CONTINUE, this case and BUY_SERVICE_PERIOD leave out the
				// notice prefix. This case adds swapNotice before the date.
				msg = context.getString(AppResources.purchasedServiceNotice) + grade
						+ context.getString(AppResources.purchasedGradeSuffix) + context.getString(AppResources.swapNotice) + context.getString(AppResources.vipDateLabel) + textSwap;
				break;
			case BUY_SERVICE_PERIOD:
				String textBuy = VipStatus.getVipDateText(context);
				msg = context.getString(AppResources.purchasedServiceNotice) + grade
						+ context.getString(AppResources.purchasedGradeSuffix) + context.getString(AppResources.vipDateLabel)
						+ textBuy;
				break;
			default:

				break;

			}
		}
		return msg;
	}

	/**
	 * Writes to the same preferences file that the TRIAL_PERIOD_WILL_END branch reads. commit()
	 * writes synchronously, and its boolean result is ignored.
	 */
	public static void saveString(Context context, String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences(
				"ect.emessager.serve", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

}
