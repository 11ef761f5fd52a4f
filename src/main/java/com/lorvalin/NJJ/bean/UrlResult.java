/*
 * Link list response: NJJResult's code and message with a list of UrlModel entries as its body.
 */
package com.lorvalin.NJJ.bean;

import java.util.List;

/** Url数据集
 */
public class UrlResult extends NJJResult {

	
	private List<UrlModel> Body;

	public List<UrlModel> getBody() {
		return Body;
	}

	public void setBody(List<UrlModel> obj) {
		Body = obj;
	}
	
}
