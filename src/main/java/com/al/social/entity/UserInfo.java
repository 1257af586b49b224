/*
 * Plain holder of the signed-in user's fields, with getters and setters only. userId and rootId
 * are ints and the rest are text, and every field stays null or 0 until its setter runs.
 */
package com.al.social.entity;

/**
 * The signed-in user: set by the HTTP log-in and by the IM 100 reply's userInfo
 * (account, userId, name, headImg, rootId, password, company, dynamic).
 */
public class UserInfo {
	private String account;
	/**
	 * Reads 0 until set, so a 0 here can't be told apart from a user whose id was never filled in.
	 */
	private int userId;
	private String name;
	private String headImg;
	/**
	 * Also an int, so it likewise reads 0 before it is set.
	 */
	private int rootId;
	private String password;
	private String company;
	private String dynamic;

	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getHeadImg() {
		return headImg;
	}
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
	public int getRootId() {
		return rootId;
	}
	public void setRootId(int rootId) {
		this.rootId = rootId;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getDynamic() {
		return dynamic;
	}
	public void setDynamic(String dynamic) {
		this.dynamic = dynamic;
	}
}
