/*
 * Mutable bean for one quote line: id, name, quantity, unit price and total price, plus a parent
 * id and two coordinate doubles. totalPrice is stored as set and is never computed from quantity
 * times unitPrice here, so callers must keep the two in step. For example, setting quantity 3 and
 * unitPrice 2.5 leaves totalPrice at 0 until setTotalPrice(7.5) is called.
 */
package com.al.common.entity;

/**
 * 报价明细
 */
public class PriceEntry {
	private int id;
	private String name;
	private int quantity;
	private double unitPrice;
	private double totalPrice;

	public int getId() {
		return id;
	}

	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getName() {
		return name;
	}

	public double getUnitPrice() {
		return unitPrice;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	/** As an address (AddressFactory): the parent region and the position. */
	private int parentId;
	private double lgt;
	private double lat;
	public int getParentId() {
		return parentId;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	public double getLgt() {
		return lgt;
	}
	public void setLgt(double lgt) {
		this.lgt = lgt;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
}
