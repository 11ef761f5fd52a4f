package com.lorvalin.NJJ.bean;

/** 返回用户信息代码
 */
public class UserResult extends NJJResult {

	/**
	 * 用户信息
	 */
	private User Body;

	/**
	 * @return 用户信息
	 */
	public User getBody() {
		// This returns the stored User directly, which is null until setBody is called.
		return Body;
	}

	/**
	 * @param body 用户信息
	 */
	public void setBody(User body) {
		Body = body;
	}
	
	
	
}
