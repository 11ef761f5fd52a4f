/*
 * A list of WeiXinSelectModel items with no code or status fields, since it extends no result
 * class.
 */
package com.lorvalin.NJJ.bean;

import java.util.List;

/** 微信精选列表结果
 */
public class WeiXinSelectResult{

	
	private List<WeiXinSelectModel> list;

	public List<WeiXinSelectModel> getList() {
		return list;
	}

	public void setList(List<WeiXinSelectModel> list) {
		this.list = list;
	}
	
	
}
