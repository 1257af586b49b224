/*
 * Copies fetchedAddresses into the shared addresses list on handler's thread, notifying the
 * adapter both after clearing and after filling.
 */
package com.al.membercenter.locationmanage;

class UpdateListRunnable implements Runnable {

	private final ManageAddressListActivity activity;

	UpdateListRunnable(ManageAddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.addresses.clear();
		activity.adapter.notifyDataSetChanged();
		activity.addresses.addAll(activity.fetchedAddresses);
		activity.adapter.notifyDataSetChanged();
		
		// showMessage posts another runnable, so the empty-list message appears after this one
		// finishes.
		if(activity.addresses.size()<=0){
			activity.showMessage("暂无经营地址！");
		}

	}

}
