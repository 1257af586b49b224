/*
 * Negative-button handler of the delete dialog; its onClick is empty, so cancelling sends no
 * request.
 */
package com.al.membercenter.locationmanage;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	private final AddressAdapter adapter;

	CancelDialogListener(AddressAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
