/*
 * Mutable bean for one server failure cause: a type code plus three cause strings, all reached
 * through final getters and setters. VipResponseParser.getCauseMessage reads only causeType to
 * choose a localized message.
 */
package ect.emessager.main.user.model;

/**
 * 服务端失败错误原因code和label的映射
 * 
 * 
 */

public final class ErrorCause {

	private String causeType;// 错误类型
	private String cause1;// 错误原因一
	private String cause2;// 错误原因二
	private String cause3;// 预留

	public ErrorCause() {
	}

	public ErrorCause(String causeType) {
		this.causeType = causeType;
	}

	public final String getCauseType() {
		return causeType;
	}

	public final void setCauseType(String causeType) {
		this.causeType = causeType;
	}

	public final String getCause1() {
		return cause1;
	}

	public final void setCause1(String cause1) {
		this.cause1 = cause1;
	}

	public final String getCause2() {
		return cause2;
	}

	public final void setCause2(String cause2) {
		this.cause2 = cause2;
	}

	public final String getCause3() {
		return cause3;
	}

	public final void setCause3(String cause3) {
		this.cause3 = cause3;
	}

}
