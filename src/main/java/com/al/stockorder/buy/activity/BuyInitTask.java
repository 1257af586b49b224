/*
 * menuDrawer, timer, statusListView and itemClickListener must all be set on the activity before
 * this runs, or the matching call throws a NullPointerException.
 */
package com.al.stockorder.buy.activity;

/**
 * 关闭筛选抽屉、取消定时器并设置状态列表点击监听
 */
@SuppressWarnings("all")
class BuyInitTask implements Runnable {
	final StockOrderBuyActivity activity;
	BuyInitTask(StockOrderBuyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.menuDrawer.closeMenu();
		activity.timer.cancel();
		activity.statusListView.setOnItemClickListener(activity.itemClickListener);
	}
}
