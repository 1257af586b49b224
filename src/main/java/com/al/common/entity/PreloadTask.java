/*
 * Runnable that loads the category cache and then the address list, one after the other, on
 * whatever thread runs it.
 */
package com.al.common.entity;

/**
 * 预加载地址信息和商品分类数据
 */
class PreloadTask implements Runnable {
	final AppConfig owner;

	PreloadTask(AppConfig owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// 预加载商品类别
		SortFactory factory = SortFactory.getinstance();
		factory.getAllsort();
		// 预加载地址信息
		AddressFactory addressFactory = AddressFactory.getInstance();
		addressFactory.getAddressList(0);
	}
};
