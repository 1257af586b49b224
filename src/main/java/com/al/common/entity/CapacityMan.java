/*
 * Serializable holder for a contact record: its id, superUserId and userId, plus a cellphone
 * number, contact name and email. All fields are set and read through plain accessors, with no
 * validation or derived values.
 */
package com.al.common.entity;

import java.io.Serializable;

public class CapacityMan implements Serializable{
	private static final long serialVersionUID = 1L;
	private int id;
	private int superUserId;
	private int userId;
	private String cellphone;// 号码
	private String linkMan;// 联系人名字
	private String email; // 邮箱

	public String getCellphone() {
		return cellphone;
	}

	public String getEmail() {
		return email;
	}

	public int getId() {
		return id;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public int getSuperUserId() {
		return superUserId;
	}

	public int getUserId() {
		return userId;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public void setSuperUserId(int superUserId) {
		this.superUserId = superUserId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
