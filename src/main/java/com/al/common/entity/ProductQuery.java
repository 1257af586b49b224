/*
 * Mutable holder of product search criteria: text, category and city filters, price bounds, paging
 * and several int flags, plus a second group of int attribute values. Callers set only the fields
 * they need and the rest keep their defaults. Many fields have a setter but no getter in this
 * class.
 */
package com.al.common.entity;

import java.util.List;

/**
 * 商品查询条件封装
 */
public class ProductQuery {
	private String title;
	/**
	 * keyword starts null explicitly; title, sortName and the other strings also start null by
	 * default, and every int starts at 0.
	 */
	private String keyword = null;
	private int sortId;
	private String sortName;
	private int cityId;
	/**
	 * 0 until setPageSize is called; nothing here checks that it is positive.
	 */
	private int pageSize;
	private String category;
	private List items;
	private String remark;
	private int rank;
	private int status;
	/**
	 * Both bounds are whole ints, and nothing checks that minPrice is at most maxPrice.
	 */
	private int minPrice;
	private int maxPrice;
	private int quantity;
	private int flag;
	private int type;
	private int count;
	private int total;

	public String getTitle() {
		return title;
	}

	public void setItems(List items) {
		this.items = items;
	}

	/**
	 * @param keyword
	 *            the keyword to set
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * @return the keyword
	 */
	public String getKeyword() {
		return keyword;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSortId(int sortId) {
		this.sortId = sortId;
	}

	public String getSortName() {
		return sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getCategory() {
		return category;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * items is a raw List and this returns it typed as List<ProductQuery> without checking, so an
	 * element of another type throws ClassCastException only when it is read as a ProductQuery.
	 */
	public List<ProductQuery> getItems() {
		return items;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setMinPrice(int minPrice) {
		this.minPrice = minPrice;
	}

	public void setMaxPrice(int maxPrice) {
		this.maxPrice = maxPrice;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * Has only a setter; whether pages count from 0 or 1 is not fixed here.
	 */
	private int pageIndex;

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}


	/** An attribute's other values as the server sends them (AttrFactory); the screens read none of them. */
	private int parentId;
	private int rootId;
	private int order;
	private int advanced;
	private int isownc;
	private int isowni;
	private int isownp;
	private int check;
	private int forSearch;
	private int titlesort;
	private int tablesort;
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	public void setRootId(int rootId) {
		this.rootId = rootId;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	public void setAdvanced(int advanced) {
		this.advanced = advanced;
	}
	public void setIsownc(int isownc) {
		this.isownc = isownc;
	}
	public void setIsowni(int isowni) {
		this.isowni = isowni;
	}
	public void setIsownp(int isownp) {
		this.isownp = isownp;
	}
	public void setCheck(int check) {
		this.check = check;
	}
	public void setForSearch(int forSearch) {
		this.forSearch = forSearch;
	}
	public void setTitlesort(int titlesort) {
		this.titlesort = titlesort;
	}
	public void setTablesort(int tablesort) {
		this.tablesort = tablesort;
	}
}
