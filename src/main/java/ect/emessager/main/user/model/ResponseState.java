/*
 * Plain holder of four public strings: state, respBind, failCause and option.
 */
package ect.emessager.main.user.model;

/**
 * 用户请求的返回状态信息
 * 
 * 
 */

public class ResponseState {
	public String state;
	public String respBind;
	public String failCause;
	public String option;
}
