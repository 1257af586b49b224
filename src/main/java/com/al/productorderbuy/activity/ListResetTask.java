/*
 * Closes the menu drawer, cancels refreshTimer and restores the menu's item click listener; a
 * cancelled java.util.Timer cannot schedule again.
 */
package com.al.productorderbuy.activity;

class ListResetTask implements Runnable {
	
	final ProductOrderBuyActivity activity;
	
	ListResetTask(ProductOrderBuyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.menuDrawer.closeMenu();
		activity.refreshTimer.cancel();
		activity.menuListView.setOnItemClickListener(activity.itemClickListener);
	}
}
