/*
 * Runnable run after an add-new submission: in select mode it hands the saved address back to the
 * calling screen, then closes the activity with a right-slide animation.
 */
package com.al.com_reciever_address.activity;

import android.content.Intent;

import com.app.R;

class AddnewResultFinisher implements Runnable {
	final CompanyRecieverAddressAddnewActivity activity;

	AddnewResultFinisher(CompanyRecieverAddressAddnewActivity addnewActivity) {
		activity = addnewActivity;
	}

	// 处理提交后的结果
	@Override
	public void run() {
		if (activity.selectMode == 1) {// 如果是当前在是选择地址，就传值到上一界面
			Intent data = new Intent();
			data.putExtra("addressid", activity.resultCode);
			// The region text and street are joined with no separator, and the phone line joins
			// contact, mobile and landline with single spaces.
			data.putExtra("address", activity.addressStr + activity.street);
			data.putExtra("linkmanphone", activity.linkman + " "
					+ activity.cellphone + " " + activity.phone);
			// Result code 1 marks a returned address; outside select mode no result is set before
			// finishing.
			activity.setResult(1, data);
		}
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}

}
