/*
 * Positive-button handler of the delete dialog. On click it starts a new DeleteAddressTask for the
 * adapter's context and passes the delete URL and the row-index text as the task's two parameters.
 */
package com.al.membercenter.locationmanage;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

	private final String url;
	private final String positionText;
	private final AddressAdapter adapter;

	ConfirmDeleteListener(AddressAdapter adapter, String url, String positionText) {
		this.adapter = adapter;
		this.url = url;
		this.positionText = positionText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		DeleteAddressTask task = new DeleteAddressTask(adapter, adapter.context);
		task.execute(new String[] { url,positionText });

	}

}
