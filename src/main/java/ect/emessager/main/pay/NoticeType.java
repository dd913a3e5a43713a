/*
 * Kinds of pay notice that showPayNotice chooses between.
 */
package ect.emessager.main.pay;

enum NoticeType {
	NOTICE_OTHER, NOTICE_PAY_RESULT, NOTICE_PAY_SUCCESS
}
