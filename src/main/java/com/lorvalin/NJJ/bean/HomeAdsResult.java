/*
 * Home-page ads response: NJJResult's code and message with a HomeModel body.
 */
package com.lorvalin.NJJ.bean;

/** 首页广告结果
 */
public class HomeAdsResult extends NJJResult {

	
	private HomeModel Body;

	public HomeModel getBody() {
		return Body;
	}

	public void setBody(HomeModel obj) {
		Body = obj;
	}
	
}
