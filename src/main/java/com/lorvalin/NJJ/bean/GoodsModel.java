/*
 * Holds one product: its name, image URL, price as a double and target URL, with getters only.
 */
package com.lorvalin.NJJ.bean;

/** 商品 */
public class GoodsModel {
	private String GoodsName;
	private String ImageUrl;
	private double Price;
	private String GoToUrl;

	public String getGoodsName() {
		return GoodsName;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public double getPrice() {
		return Price;
	}

	public String getGoToUrl() {
		return GoToUrl;
	}
}
