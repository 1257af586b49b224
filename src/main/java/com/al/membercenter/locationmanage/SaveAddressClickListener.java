/*
 * Save button of the edit screen. It checks that the region text and street name are not blank and
 * that neither coordinate of latLng is 0, and shows a message on the first failed check. Mode 1
 * then runs SaveAddressTask with the add URL, and mode 2 with the update URL if locationId is
 * positive.
 */
package com.al.membercenter.locationmanage;

import android.view.View;

import com.al.common.entity.AppConfig;

class SaveAddressClickListener implements View.OnClickListener {

	private final ManageAddressEditActivity activity;

	SaveAddressClickListener(ManageAddressEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.addressView.getText().toString().trim().length() <= 0) {
			activity.locationHelper.show("省市区信息不能为空");

		} else if (activity.addressNameView.getText().toString().trim().length() <= 0) {
			activity.locationHelper.show("详细街道地址信息不能为空");

		} else if (!(activity.latLng.latitude != 0 && activity.latLng.longitude != 0)) {
			activity.locationHelper.show("坐标有误！请重新标记您的位置");

		} else {
			
			SaveAddressTask task=new SaveAddressTask(activity,activity);
			

			// The second parameter is the tag SaveAddressTask uses to add locationId and choose
			// the result code; any other mode does nothing.
			if (activity.mode == 1) {
				task.execute(
						new String[] { AppConfig.baseUrl + "android_user/map_adduserlocation.htmls",
								"addmanageaddress" });

				
			} else if (activity.mode == 2) {
				// parseInt throws if locationId is not a number.
				if (Integer.parseInt(activity.locationId) <= 0) {
					activity.locationHelper.show("参数错误！");
				} else {
					task.execute(
							new String[] { AppConfig.baseUrl +"android_user/updateMymap_Location.htmls",
									"updatemanageaddress" });
				}

			} 

		}
	}

}
