/*
 * Serializable bean for one standard price: id, name, whole-number price, unit text and owning
 * root user.
 */
package com.al.common.entity;

import java.io.Serializable;

public class StandardPrice implements  Serializable {

	private static final long serialVersionUID = 1L;
	private int id;
	private String priceName;
	private int price;
	private String punit;
	private int rootUser;
	/**
	 * Starts at -1 rather than 0, so an object whose setter was never called can be told apart
	 * from one set to 0.
	 */
	private int haveuse=-1;
	public int getHaveuse() {
		return haveuse;
	}

	public int getId() {
		return id;
	}

	public int getPrice() {
		return price;
	}

	public String getPriceName() {
		return priceName;
	}

	public String getPunit() {
		return punit;
	}

	public int getRootUser() {
		return rootUser;
	}

	public void setHaveuse(int haveuse) {
		this.haveuse = haveuse;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPrice(int price) {
		this.price = price;
	}
	public void setPriceName(String priceName) {
		this.priceName = priceName;
	}
	public void setPunit(String punit) {
		this.punit = punit;
	}
	public void setRootUser(int rootUser) {
		this.rootUser = rootUser;
	}
	

}
