package ect.emessager.serve;

import ect.zalsadex.esecure.R;

/**
 * Aliases of the app's string and other resource ids in {@link R}.
 */
public final class AppResources {

	public static final int bind_uid_success = R.string.bind_uid_success;
	public static final int no_verify_email = R.string.no_verify_email;
	public static final int yet_bind_tel = R.string.yet_bind_tel;
	public static final int yet_bind_email = R.string.yet_bind_email;
	public static final int bind_device_success = R.string.bind_device_success;
	public static final int yet_bind_device = R.string.yet_bind_device;
	public static final int out_bind_device = R.string.out_bind_device;
	public static final int bind_sim_success = R.string.bind_sim_success;
	public static final int yet_bind_sim = R.string.yet_bind_sim;
	public static final int vipNameTier1 = R.string.vipNameTier1;
	public static final int vipNameTier2 = R.string.vipNameTier2;
	public static final int vipNameTier3 = R.string.vipNameTier3;
	public static final int vipNameTier4 = R.string.vipNameTier4;
	public static final int vipDateLabel = R.string.vipDateLabel;
	public static final int causePassIsError = R.string.causePassIsError;
	public static final int causeEidIsError = R.string.causeEidIsError;
	public static final int causeEidNotFind = R.string.causeEidNotFind;
	public static final int causeActiveCodeNotFind = R.string.causeActiveCodeNotFind;
	public static final int causeActiveCodeUsed = R.string.causeActiveCodeUsed;
	public static final int causeActiveCodeOld = R.string.causeActiveCodeOld;
	public static final int causeProductDateIdNotFind = R.string.causeProductDateIdNotFind;
	public static final int causeVipBillingRuleNotFind = R.string.causeVipBillingRuleNotFind;
	public static final int causeConsVipFail = R.string.causeConsVipFail;
	public static final int causeActiveCodeTypeError = R.string.causeActiveCodeTypeError;
	public static final int causeGetVipInfoError = R.string.causeGetVipInfoError;
	public static final int causeGetVipTypeError = R.string.causeGetVipTypeError;
	public static final int causeVipTypeConverNotFind = R.string.causeVipTypeConverNotFind;
	public static final int noNetworkNotice = R.string.noNetworkNotice;
	public static final int updateVipFailNotice = R.string.updateVipFailNotice;
	public static final int noticePrefix = R.string.noticePrefix;
	public static final int noticeSuffix = R.string.noticeSuffix;
	public static final int emailAppName = R.string.emailAppName;
	public static final int esmsAppName = R.string.esmsAppName;
	public static final int trialPeriodNotice = R.string.trialPeriodNotice;
	public static final int trialPeriodEnded = R.string.trialPeriodEnded;
	public static final int expiredHint = R.string.expiredHint;
	public static final int purchaseHint = R.string.purchaseHint;
	public static final int buyVipSuccessNotice = R.string.buyVipSuccessNotice;
	public static final int buyVipSuccessDetail = R.string.buyVipSuccessDetail;
	public static final int servicePeriodEnded = R.string.servicePeriodEnded;
	public static final int purchasedServiceNotice = R.string.purchasedServiceNotice;
	public static final int purchasedGradeSuffix = R.string.purchasedGradeSuffix;
	public static final int swapNotice = R.string.swapNotice;
	public static final int emailCannotAsNull = R.string.emailCannotAsNull;
	public static final int illegalEmail = R.string.illegalEmail;
	public static final int bindButtonText = R.string.bindButtonText;
	public static final int mainAppName = R.string.app_name;

	private AppResources() {
	}
}
