package com.lorvalin.NJJ.bean;

/** 图片 */
public class GalleryPictureModel {
	/** The picture's path on the image host. */
	private String src;

	/**
	 * There is no setter. This is null unless filled by reflection.
	 */
	public String getSrc() {
		return src;
	}
}
