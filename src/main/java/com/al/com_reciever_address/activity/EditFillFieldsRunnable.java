/*
 * Runnable posted after a successful fetch that copies the loaded record from addressMap into the
 * edit form's fields on the UI thread.
 */
package com.al.com_reciever_address.activity;

class EditFillFieldsRunnable implements Runnable {
	final CompanyRecieverAddressEditActivity activity;

	EditFillFieldsRunnable(
			CompanyRecieverAddressEditActivity editActivity) {
		activity = editActivity;
	}

	// 主线程中更新界面
	@Override
	public void run() {
		// Expects the keys name, cellphone, phone, addressStr, areaId, street and isdefault in the
		// record.
		activity.linkmanText.setText(activity.addressMap.get("name").toString());//联系人名字
		activity.cellphoneText.setText(activity.addressMap.get("cellphone").toString());//手机
		activity.phoneText.setText(activity.addressMap.get("phone").toString());//固定电话
		activity.areaText.setText(activity.addressMap.get("addressStr").toString());//地址字符串
		// The region id goes into the tag unconverted; submitUpdate later sends it as text and
		// saveAddress parses it as an int.
		activity.areaText.setTag(activity.addressMap.get("areaId"));//地区id
		activity.streetText.setText(activity.addressMap.get("street").toString());//街道详细地址
		// Only the string "1" checks the box; any other value, e.g. "0", leaves it unchecked.
		if(activity.addressMap.get("isdefault").toString().equals("1")){//是否默认地址
			activity.defaultCheckBox.setChecked(true);
		}else{
			activity.defaultCheckBox.setChecked(false);
		}
	}
}
