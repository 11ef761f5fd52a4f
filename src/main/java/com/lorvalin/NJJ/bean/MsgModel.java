package com.lorvalin.NJJ.bean;

/** 错误编号数据集
 */
public class MsgModel {

	/**
	 * Code
	 */
	private String Code;
	
	private String Title;
	
	private String ContentText;
	
	private String ButonText;
	
	/**
	 * Mark is a primitive int, so it is 0 when not set. Its getter calls it the has-button flag.
	 */
	private int Mark;
	
	/**
	 * GoToUrl is stored as given. Nothing here checks it or ties it to Mark.
	 */
	private String GoToUrl;

	/**
	 * @return 错误号
	 */
	public String getCode() {
		return Code;
	}

	/**
	 * @param code 错误号
	 */
	public void setCode(String code) {
		Code = code;
	}

	/**
	 * @return 标题
	 */
	public String getTitle() {
		return Title;
	}

	/**
	 * @param title 标题
	 */
	public void setTitle(String title) {
		Title = title;
	}

	/**
	 * @return 内容
	 */
	public String getContentText() {
		return ContentText;
	}

	/**
	 * @param contentText 内容
	 */
	public void setContentText(String contentText) {
		ContentText = contentText;
	}

	/**
	 * @return 按钮
	 */
	public String getButonText() {
		return ButonText;
	}

	/**
	 * @param butonText 按钮
	 */
	public void setButonText(String butonText) {
		ButonText = butonText;
	}

	/**
	 * @return 是否有按钮标识
	 */
	public int getMark() {
		return Mark;
	}

	public void setMark(int mark) {
		Mark = mark;
	}

	public String getGoToUrl() {
		return GoToUrl;
	}

	public void setGoToUrl(String goToUrl) {
		GoToUrl = goToUrl;
	}

	
	
	
	
}
