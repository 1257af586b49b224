/*
 * Handles taps on the region field. It opens Globle_SelectAddressActivity with deep set to 2 and
 * request code 1, which ManageAddressEditActivity.onActivityResult matches, and plays the
 * slide-left animation.
 */
package com.al.membercenter.locationmanage;

import android.content.Intent;
import android.view.View;

import com.app.R;
import com.al.common.plug_in.select_address.activity.Globle_SelectAddressActivity;

class SelectAddressClickListener implements View.OnClickListener {

	private final ManageAddressEditActivity activity;

	SelectAddressClickListener(ManageAddressEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		intent.setClass(activity, Globle_SelectAddressActivity.class);
		intent.putExtra("deep", 2);
		activity.startActivityForResult(intent, 1);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

	}

}
