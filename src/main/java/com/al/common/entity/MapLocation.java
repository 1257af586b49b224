/*
 * Mutable holder for a map point, a Baidu map LatLng, with its city, district, street and full
 * address strings; the fields are independent, so nothing keeps the text in step with the
 * position.
 */
package com.al.common.entity;

import com.baidu.mapapi.model.LatLng;

public class MapLocation {
	private LatLng position;
	private String city;
	private String district;
	private String street;
	private String address;

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getDistrict() {
		return district;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getStreet() {
		return street;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

}
