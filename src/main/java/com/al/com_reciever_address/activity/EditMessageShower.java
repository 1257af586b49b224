/*
 * Runnable that toasts the edit activity's message field through its toast helper, reading the
 * field only when it runs.
 */
package com.al.com_reciever_address.activity;

class EditMessageShower implements Runnable {
	final CompanyRecieverAddressEditActivity activity;

	EditMessageShower(CompanyRecieverAddressEditActivity editActivity) {
		activity = editActivity;
	}

	@Override
	public void run() {
		activity.dataManager.show(activity.message);

	}

}
