package com.bellezo.toolkit.entity;

/**
 * The toolkit's current user, whose name and code WaterMark draws.
 */
public class UserInfo {
	private static final UserInfo instance = new UserInfo();
	private String realName = "";
	private String userCode = "";

	public static UserInfo getInstance() {
		return instance;
	}

	public String getRealName() {
		return realName;
	}

	public String getUserCode() {
		return userCode;
	}
}
