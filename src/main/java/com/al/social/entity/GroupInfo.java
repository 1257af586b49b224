/*
 * Mutable data holder for a group record: an integer id, creator and manager account strings, a
 * head image path, descriptive text, a name and a raw member list, read and written only through
 * plain getters and setters.
 */
package com.al.social.entity;

import java.util.List;

public class GroupInfo {
	private String createAccount;
	private String headImg;
	private int id;
	private String info;
	private String manageAccount;
	/**
	 * Raw List with no element type, so callers must agree on what each member entry is.
	 */
	private List members;
	private String name;
	
	public String getCreateAccount() {
		return createAccount;
	}
	public String getHeadImg() {
		return headImg;
	}
	public int getId() {
		return id;
	}
	public String getInfo() {
		return info;
	}
	public String getManageAccount() {
		return manageAccount;
	}
	public List getMembers() {
		return members;
	}
	public String getName() {
		return name;
	}
	public void setCreateAccount(String createAccount) {
		this.createAccount = createAccount;
	}
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setManageAccount(String manageAccount) {
		this.manageAccount = manageAccount;
	}
	public void setMembers(List members) {
		this.members = members;
	}
	public void setName(String name) {
		this.name = name;
	}
}
