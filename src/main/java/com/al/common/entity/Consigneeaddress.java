/*
 * Serializable holder for a consignee address. It holds the contact name, mobile and landline
 * numbers, a street line and an isdefault flag, plus the owning user and root user ids. Province,
 * city and area are each kept both as an id and as a name.
 */
package com.al.common.entity;

import java.io.Serializable;

public class Consigneeaddress implements  Serializable{
	private static final long serialVersionUID = 1L;
	
	private int id ;
	private int userId ;		//用户id
	private int rootUserId ;	//主账号用户id
	private String name ;			//联系人
	private String cellphone ;		//手机
	private String phone ;			//座机
	/**
	 * Nothing here keeps provinceId, cityId and areaId in step with the province, city and area
	 * strings, so callers must set each id together with its name.
	 */
	private int provinceId ;	//省份id
	private int cityId ;
	private int areaId ;
	private String province ;
	private String city ;
	private String area;
	private String street;
	/**
	 * A plain int; no range or allowed values are checked here.
	 */
	private int isdefault ;
	public String getArea() {
		return area;
	}
	public int getAreaId() {
		return areaId;
	}
	public String getCellphone() {
		return cellphone;
	}
	public String getCity() {
		return city;
	}
	public int getCityId() {
		return cityId;
	}
	public int getId() {
		return id;
	}
	public int getIsdefault() {
		return isdefault;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public String getProvince() {
		return province;
	}
	public int getProvinceId() {
		return provinceId;
	}
	public int getRootUserId() {
		return rootUserId;
	}
	public String getStreet() {
		return street;
	}
	public int getUserId() {
		return userId;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}
	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsdefault(int isdefault) {
		this.isdefault = isdefault;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}
	public void setRootUserId(int rootUserId) {
		this.rootUserId = rootUserId;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}

	
	
	
	
}
