package ect.emessager.main.user.model;

/**
 * 用户登录信息（eid和pwd）存放类
 * 
 * 
 */

public class Credential {
	// 用户eid
	public String eid;
	// 用户密码
	public String pwd;

	/**
	 * 构造用户登录信息
	 * 
	 * @param eid
	 * @param pwd
	 */
	public Credential(final String eid, final String pwd) {
		// Stores both values as given; no blank or length check is done here.
		this.eid = eid;
		this.pwd = pwd;
	}

}
