/*
 * Home-page message response: NJJResult's code and message with a HomeMsgModel body.
 */
package com.lorvalin.NJJ.bean;

/** 首页消息
 */
public class HomeMsgResult extends NJJResult {

	
	
	private HomeMsgModel Body;

	public HomeMsgModel getBody() {
		return Body;
	}

	public void setBody(HomeMsgModel obj) {
		Body = obj;
	}
	
	
}
