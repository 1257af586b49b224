/*
 * Runs through the list screen's handler so the adapter learns of list changes on that handler's
 * thread, for example after deleteAddress removes a row.
 */
package com.al.membercenter.locationmanage;

class AdapterRefreshRunnable implements Runnable {

	private final ManageAddressListActivity activity;

	AdapterRefreshRunnable(ManageAddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.adapter.notifyDataSetChanged();
	}

}
