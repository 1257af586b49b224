/*
 * Plain mutable holder for one contact's name, phone, address, email, website and remark, all
 * strings; each starts null until its setter is called, and nothing is checked or formatted.
 */
package com.al.common.entity;

public class ContactInfo {
	private String name;
	private String phone;
	private String address;
	private String email;
	private String website;
	private String remark;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

}
