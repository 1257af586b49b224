/*
 * Click listener that forwards each click to the add-new activity's validateAndSubmit, so checking
 * and submitting the form stay inside the activity.
 */
package com.al.com_reciever_address.activity;

import android.view.View;

class AddnewLoadClickListener implements View.OnClickListener {
	final CompanyRecieverAddressAddnewActivity activity;

	AddnewLoadClickListener(CompanyRecieverAddressAddnewActivity addnewActivity) {
		activity = addnewActivity;
	}

	@Override
	public void onClick(View v) {
		activity.validateAndSubmit();
	}

}
