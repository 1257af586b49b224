/*
 * Shows the list activity's current message through locationHelper; the text is read when run
 * executes, after onResume has set the helper.
 */
package com.al.membercenter.locationmanage;

class ShowMessageRunnable implements Runnable {

	private final ManageAddressListActivity activity;

	ShowMessageRunnable(ManageAddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.locationHelper.show(activity.message);
	}

}
