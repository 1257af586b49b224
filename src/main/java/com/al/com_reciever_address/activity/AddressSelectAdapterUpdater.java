/*
 * Runnable that rebuilds the select screen's list adapter from the activity's current addresses
 * and inflater; because it touches views it belongs on the UI thread, for example posted through a
 * handler.
 */
package com.al.com_reciever_address.activity;

import com.al.com_reciever_address.adapter.AddressSelectListAdapter;

class AddressSelectAdapterUpdater implements Runnable {
	final AddressForSelectActivity activity;

	AddressSelectAdapterUpdater(AddressForSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.setAdapter(new AddressSelectListAdapter(activity,
				activity.addresses, activity.inflater));
	}

}
