/*
 * Handles the list screen's add button by giving ActivityStarter a bundle with what set to 1,
 * which ManageAddressEditActivity reads as add mode.
 */
package com.al.membercenter.locationmanage;

import android.os.Bundle;
import android.view.View;

import com.app.common.util.ActivityStarter;

class AddAddressClickListener implements View.OnClickListener {

	private final ManageAddressListActivity activity;

	AddAddressClickListener(ManageAddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// No locationId is put, so the edit screen falls back to "0" and does not prefill the map
		// or the address fields.
		bundle.putInt("what", 1);
		new ActivityStarter(activity, ManageAddressEditActivity.class, bundle, 0);
	}

}
