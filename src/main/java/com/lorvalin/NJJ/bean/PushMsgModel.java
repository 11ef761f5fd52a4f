/*
 * Holds a push message's type, title and text, each with a getter and a setter.
 */
package com.lorvalin.NJJ.bean;

/** 推送消息 */
public class PushMsgModel {
	/** -1 opens the main screen. */
	private int Type;
	private String Title;
	private String Msg;

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}
}
