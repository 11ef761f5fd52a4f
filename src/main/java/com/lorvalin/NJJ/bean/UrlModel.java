/*
 * A link entry with an int id, the link text and remarks, kept as plain fields; UrlResult carries
 * a list of them.
 */
package com.lorvalin.NJJ.bean;

public class UrlModel {

	/**
	 * ID
	 */
	private int ID;
	
	/**
	 * 链接地址
	 */
	private String UrlStr;
	
	/**
	 * 备注
	 */
	private String Remarks;

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getUrlStr() {
		return UrlStr;
	}

	public void setUrlStr(String urlStr) {
		UrlStr = urlStr;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String remarks) {
		Remarks = remarks;
	}
	
	
}
