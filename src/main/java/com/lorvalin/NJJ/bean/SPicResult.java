/*
 * Detailed picture result: extends ShowPicResult with one ShowPageModel held in the field
 * showapi_res_body.
 */
package com.lorvalin.NJJ.bean;

import com.lorvalin.NJJ.fragment.ShowPageModel;

/** 详细结果
 */
public class SPicResult extends ShowPicResult {

	private ShowPageModel showapi_res_body;

	/**
	 * @return 详细结果
	 */
	public ShowPageModel getShowapi_res_body() {
		return showapi_res_body;
	}

	public void setShowapi_res_body(ShowPageModel showapi_res_body) {
		this.showapi_res_body = showapi_res_body;
	}
	
}
