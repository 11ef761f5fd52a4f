/*
 * Holds a member's profile as returned by the login service, plus the mobile and password entered
 * at login and a flag marking a logged-in user. LoginActivity fills a new instance after a
 * successful login.
 */
package com.lorvalin.NJJ.bean;

/** 用户信息 */
public class User {
	/**
	 * Stays 0 until set, which is the value a fresh User reports when nobody is logged in.
	 */
	private int MemberId;
	private String MemberIcon;
	private String Name;
	/**
	 * An int copied as-is from the login reply.
	 */
	private int IsEngineer;
	private String Mobile;
	private String Password;
	/** Set once the member service has accepted the mobile and password. */
	private boolean LoginUser;

	public int getMemberId() {
		return MemberId;
	}

	public void setMemberId(int memberId) {
		MemberId = memberId;
	}

	public String getMemberIcon() {
		return MemberIcon;
	}

	public void setMemberIcon(String memberIcon) {
		MemberIcon = memberIcon;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getIsEngineer() {
		return IsEngineer;
	}

	public void setIsEngineer(int isEngineer) {
		IsEngineer = isEngineer;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public boolean isLoginUser() {
		return LoginUser;
	}

	public void setLoginUser(boolean loginUser) {
		LoginUser = loginUser;
	}
}
