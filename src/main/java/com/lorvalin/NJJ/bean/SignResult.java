/*
 * Signing response: NJJResult's code and message with an AliPayModel body.
 */
package com.lorvalin.NJJ.bean;

/** 签名Model
 */
public class SignResult extends NJJResult {

	
	private AliPayModel Body;

	public AliPayModel getBody() {
		return Body;
	}

	public void setBody(AliPayModel obj) {
		Body = obj;
	}
	
}
