/*
 * Holds a payment order id and the payment info text as a plain value object; SignResult carries
 * one as its Body.
 */
package com.lorvalin.NJJ.bean;

public class AliPayModel {

	/**
	 * 支付单号
	 */
	private String PayOrderId;
	
	/**
	 * 支付内容
	 */
	private String PayInfo;

	public String getPayOrderId() {
		return PayOrderId;
	}

	public void setPayOrderId(String payOrderId) {
		PayOrderId = payOrderId;
	}

	public String getPayInfo() {
		return PayInfo;
	}

	public void setPayInfo(String payInfo) {
		PayInfo = payInfo;
	}
	
	
}
