/*
 * Detail result of one picture set: the MsLResult status plus its list of pictures, which
 * ShowBigPic turns into addresses.
 */
package com.lorvalin.NJJ.bean;

import java.util.List;

/** 图片详情结果
 */
public class GalleryDetailResult extends MsLResult {

	
	private List<GalleryPictureModel> list;

	/**
	 * @return 图片List
	 */
	public List<GalleryPictureModel> getList() {
		return list;
	}

	public void setList(List<GalleryPictureModel> list) {
		this.list = list;
	}
	
}
