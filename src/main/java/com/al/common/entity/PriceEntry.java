package com.al.common.entity;

/**
 * 报价明细
 */
public class PriceEntry {
	private int id;
	private String name;
	private int quantity;
	private double unitPrice;
	/**
	 * totalPrice is set on its own. Nothing here ties it to quantity times unitPrice, so callers
	 * must keep the two consistent.
	 */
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

}
