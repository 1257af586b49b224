/*
 * Shows the edit activity's pendingText through its locationHelper; the text is read when run
 * executes, not when the runnable is built.
 */
package com.al.membercenter.locationmanage;

class LocationQueryRunnable implements Runnable {

	private final ManageAddressEditActivity activity;

	LocationQueryRunnable(ManageAddressEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.locationHelper.show(activity.pendingText);

	}

}
