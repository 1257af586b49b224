package com.al.com_reciever_address.activity;

/**
 * Shows the text in the activity's message field at the time this runs.
 */
class CompanyAddressRefresher implements Runnable {
	final CompanyRecieverAddressActivity activity;

	CompanyAddressRefresher(
			CompanyRecieverAddressActivity companyRecieverAddressActivity) {
		activity = companyRecieverAddressActivity;
	}

	@Override
	public void run() {
		activity.session.show(activity.message);

	}

}
