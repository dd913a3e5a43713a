/*
 * Bundles a ResponseParser, a CodeLabel result, a Credential and an option string in one object.
 * Only the parser is final; the other package-visible fields can be reassigned after construction.
 */
package ect.emessager.main.user;

import ect.emessager.main.CodeLabel;
import ect.emessager.main.user.model.Credential;

/**
 * 用户Manager登录时的实例化通信参数
 * 
 */
public final class LoginContext {
	public LoginContext(ResponseParser parser, CodeLabel resultInfo,
			Credential accountInfo, String option) {
		this.parser = parser;
		this.result = resultInfo;
		this.credential = accountInfo;
		this.option = option;
	}

	final ResponseParser parser;
	CodeLabel result;
	Credential credential;
	String option;

}
