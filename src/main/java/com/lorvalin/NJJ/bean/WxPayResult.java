/*
 * Payment response: NJJResult's code and message with a WxPayModel body.
 */
package com.lorvalin.NJJ.bean;

/** 微信返回结果
 */
public class WxPayResult extends NJJResult {

	private WxPayModel Body;

	public WxPayModel getBody() {
		return Body;
	}

	public void setBody(WxPayModel body) {
		Body = body;
	}
	
	
}
