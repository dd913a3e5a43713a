/*
 * Outcome codes that select the text of the pay result message.
 */
package ect.emessager.main.pay;

enum VipUpdateResult {
	UPDATE_VIP_SUCCESS, RMOT_VIP_SERVER_ERR, UPDATE_VIP_FAIL
}
