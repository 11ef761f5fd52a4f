/*
 * Shop ads response: NJJResult's code and message with a ShopModel body.
 */
package com.lorvalin.NJJ.bean;

/** 商城广告结果
 */
public class ShopAdsResult extends NJJResult {

	
	
	/**商城数据
	 */
	private ShopModel Body;

	public ShopModel getBody() {
		return Body;
	}

	public void setBody(ShopModel obj) {
		Body = obj;
	}

	
	
}
