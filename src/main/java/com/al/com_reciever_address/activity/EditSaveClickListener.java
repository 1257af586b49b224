/*
 * Click listener for the confirm button that delegates to saveAddress, which validates the form
 * before any update request is sent.
 */
package com.al.com_reciever_address.activity;

import android.view.View;

class EditSaveClickListener implements View.OnClickListener {
	final CompanyRecieverAddressEditActivity activity;

	EditSaveClickListener(CompanyRecieverAddressEditActivity editActivity) {
		activity = editActivity;
	}

	@Override
	public void onClick(View v) {
		activity.saveAddress();
	}
}
