/*
 * Result holding a list of picture sets in the field tngou, on top of the MsLResult status.
 */
package com.lorvalin.NJJ.bean;

import java.util.List;

public class GalleryResult extends MsLResult {

	private List<GalleryModel> tngou;

	/**
	 * @return 图片组数List
	 */
	public List<GalleryModel> getTngou() {
		return tngou;
	}

	public void setTngou(List<GalleryModel> tngou) {
		this.tngou = tngou;
	}

}
