/*
 * The kinds of network and VIP notices that NoticeMessages turns into user-facing text.
 */
package ect.emessager.main;

public enum NoticeType {

	NOT_NETWORK_NOTICE, UPDATE_VIP_FAIL, TRIAL_PERIOD,
	BUY_VIP_SUCCESS, TRIAL_PERIOD_END, TRIAL_PERIOD_WILL_END,

	SERVICE_PERIOD_END, SERVICE_PERIOD_CONTINUE, SERVICE_PERIOD_SWAP, BUY_SERVICE_PERIOD

}
