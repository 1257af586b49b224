/*
 * Runnable that, when posted to a handler, shows the add-new activity's current message field
 * through its session object.
 */
package com.al.com_reciever_address.activity;

class AddnewDataLoader implements Runnable {
	final CompanyRecieverAddressAddnewActivity activity;

	AddnewDataLoader(CompanyRecieverAddressAddnewActivity addnewActivity) {
		activity = addnewActivity;
	}

	@Override
	public void run() {
		activity.session.show(activity.message);

	}

}
