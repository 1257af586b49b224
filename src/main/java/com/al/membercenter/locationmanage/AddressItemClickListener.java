/*
 * Acts as the click listener for both the edit area and the delete icon of one row, telling them
 * apart by view id. Delete goes to the adapter's confirm dialog with the delete URL. Edit copies
 * the row's fields into a bundle with what set to 2 and gives it to ActivityStarter with
 * ManageAddressEditActivity.
 */
package com.al.membercenter.locationmanage;

import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.ActivityStarter;

class AddressItemClickListener implements View.OnClickListener {

	private final AddressAdapter adapter;

	/**
	 * The row index captured when the row view was built.
	 */
	private final int position;

	AddressItemClickListener(AddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.editaddress:
			EditAddress();
			break;
		case R.id.delete:
			adapter.confirmDelete(AppConfig.baseUrl+"android_user/map_deleteLocation.htmls", position + "");
			break;
		}

	}

	void EditAddress() {
		// toString throws if id is missing; the other fields use +"" so a missing key becomes the
		// text "null".
		String locationId = adapter.addresses.get(position).get("id").toString();
		Bundle bundle = new Bundle();
		bundle.putString("locationId", locationId);
		bundle.putString("lat", adapter.addresses.get(position).get("latitude")+"");
		bundle.putString("lon", adapter.addresses.get(position).get("longitude")+"");
		bundle.putString("name", adapter.addresses.get(position).get("name")+"");
		bundle.putString("province", adapter.addresses.get(position).get("province")+"");
		bundle.putString("city", adapter.addresses.get(position).get("city")+"");
		bundle.putString("area", adapter.addresses.get(position).get("area")+"");
		// The value 2 puts the edit screen in edit mode, which makes saving send the update
		// request.
		bundle.putInt("what", 2);
		new ActivityStarter(adapter.context, ManageAddressEditActivity.class, bundle, 0);
	}

}
