/*
 * Category bean with an id, a name, a sort order and an enabled flag that starts false;
 * SortFactory fills the id, name and order from the psort table or the server reply.
 */
package com.al.common.entity;

/**
 * 商品所属的类别
 */
public class SortInfo {
	private int id;
	private String name;
	private int order;
	private boolean enabled;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getName() {
		return name;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getOrder() {
		return order;
	}

	public boolean isEnabled() {
		return enabled;
	}

}
