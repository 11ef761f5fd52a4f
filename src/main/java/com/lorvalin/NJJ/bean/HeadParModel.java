/*
 * Common request header values: the user agent string, the device MAC address, the app version,
 * the system version and the logged-in member id. These are plain fields with getters and setters
 * that store every value as given with no checks. MemberID is an int, so it reads 0 until it is
 * set.
 */
package com.lorvalin.NJJ.bean;

/** 请求参数公共头
 */
public class HeadParModel {

	/**
	 * User-Agent 由一段带分号的字符串组成
	 */
	private String UserAgent;
	
	/**
	 * 手机的Mac地址
	 */
	private String Mac;
	
	/**
	 * APP_Version 客户端版本号 如某某版本
	 */
	private String AppVersion;
	
	/**
	 * 系统版本信息 某某3.2.2等英文字符串
	 */
	private String SystemVersion;
	
	/**
	 * 登陆用户ID 需用户登陆成功后服务器传回得到
	 */
	private int MemberID;

	public String getUserAgent() {
		return UserAgent;
	}

	public void setUserAgent(String userAgent) {
		UserAgent = userAgent;
	}

	public String getMac() {
		return Mac;
	}

	public void setMac(String mac) {
		Mac = mac;
	}

	public String getAppVersion() {
		return AppVersion;
	}

	public void setAppVersion(String appVersion) {
		AppVersion = appVersion;
	}

	public String getSystemVersion() {
		return SystemVersion;
	}

	public void setSystemVersion(String systemVersion) {
		SystemVersion = systemVersion;
	}

	public int getMemberID() {
		return MemberID;
	}

	public void setMemberID(int memberID) {
		MemberID = memberID;
	}
	

}
