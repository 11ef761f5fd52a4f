/*
 * Base class for the server results: a return code and a message, with the constants 1 for success
 * and -1 for error. The string constructor parses the JSON into the runtime class but copies only
 * these two fields, so it leaves a subclass's Body unset.
 */
package com.lorvalin.NJJ.bean;

import com.velvitia.aestheticshow.util.MsLJsonUtil;

/** 服务端返回的基类
 */
public class NJJResult {

	/**
	 * 错误返回码
	 */
	public static final int RESULT_ERROR = -1;
	
	/**
	 * 正确返回码
	 */
	public static final int RESULT_OK = 1;
	
	private int RetCode;
	
	private String RetMsg;

	public NJJResult() {
	}

	public NJJResult(int retCode, String retMsg) {
		super();
		RetCode = retCode;
		RetMsg = retMsg;
	}
	
	/**
	 * @param result 服务端返回的json
	 */
	public NJJResult(String result) {
		NJJResult msg = MsLJsonUtil.fromJson(result, this.getClass());
		RetCode = msg.getRetCode();
		RetMsg = msg.getRetMsg();
	}
	
	public String toJson() {
		return MsLJsonUtil.toJson(this);
	}


	/**
	 * @return 返回错误信息或者返回成功信息
	 */
	public String getRetMsg() {
		return RetMsg;
	}

	/**
	 * @param retMsg 返回信息
	 */
	public void setRetMsg(String retMsg) {
		RetMsg = retMsg;
	}

	/**
	 * @return 返回消息码
	 */
	public int getRetCode() {
		return RetCode;
	}

	/**
	 * @param retCode 返回结果码
	 */
	public void setRetCode(int retCode) {
		RetCode = retCode;
	}

	
	
	
}
