/*
 * Plain data holder for one friend entry, with a getter and setter for each field and no logic of
 * its own. Ids and order are ints, while categoryId and state are kept as text.
 */
package com.al.social.entity;

/**
 * One friend as the IM server sends it (friendList item): state "0".."5" ("1" online),
 * categoryId numeric text, headImg an asset path.
 */
public class FriendInfo {
	/**
	 * Reads 0 until setId runs, because int fields default to zero.
	 */
	private int id;
	private String account;
	private String name;
	private String headImg;
	/**
	 * Kept as text, so comparing it with Category's int id needs a conversion first.
	 */
	private String categoryId;
	private String state;
	private String remark;
	private String dynamic;
	private String company;
	/**
	 * Defaults to 0 when never set, so unset friends share the same order value.
	 */
	private int order;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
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
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getDynamic() {
		return dynamic;
	}
	public void setDynamic(String dynamic) {
		this.dynamic = dynamic;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public int getOrder() {
		return order;
	}
	public void setOrder(int order) {
		this.order = order;
	}
}
