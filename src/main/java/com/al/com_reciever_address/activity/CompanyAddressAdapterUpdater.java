/*
 * Runnable that replaces the management list's adapter with one built from the activity's current
 * addresses, so it should run on the UI thread after that list changes.
 */
package com.al.com_reciever_address.activity;

import com.al.com_reciever_address.adapter.AddressManageListAdapter;

class CompanyAddressAdapterUpdater implements Runnable {
	final CompanyRecieverAddressActivity activity;

	CompanyAddressAdapterUpdater(
			CompanyRecieverAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.setAdapter(new AddressManageListAdapter(activity,
				activity.addresses, activity.inflater));

	}

}
