/*
 * Runnable that shows the management activity's message field through its session, reading the
 * field only when it runs.
 */
package com.al.com_reciever_address.activity;

class CompanyAddressRefresher implements Runnable {
	final CompanyRecieverAddressActivity activity;

	CompanyAddressRefresher(
			CompanyRecieverAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.session.show(activity.message);

	}

}
