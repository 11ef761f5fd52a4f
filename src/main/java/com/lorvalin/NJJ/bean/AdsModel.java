/*
 * Holds one ad entry: its title, image URL and target URL, with getters only.
 */
package com.lorvalin.NJJ.bean;

/** 广告 */
public class AdsModel {
	private String Title;
	private String ImageUrl;
	private String GoToUrl;

	public String getTitle() {
		return Title;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getGoToUrl() {
		return GoToUrl;
	}
}
