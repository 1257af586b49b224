/*
 * Click listener that opens the shared region picker for the add-new screen, passing a depth of 2
 * and request code 1, and slides the picker in from the left.
 */
package com.al.com_reciever_address.activity;

import android.content.Intent;
import android.view.View;

import com.app.R;
import com.al.common.plug_in.select_address.activity.Globle_SelectAddressActivity;

class AddnewSelectAddressClickListener implements View.OnClickListener {
	final CompanyRecieverAddressAddnewActivity activity;

	AddnewSelectAddressClickListener(
			CompanyRecieverAddressAddnewActivity addnewActivity) {
		activity = addnewActivity;
	}

	/**
	 * 点击事件 进入选择地区窗口
	 */
	@Override
	public void onClick(View v) {
		Intent sa_intent = new Intent();
		sa_intent
				.setClass(activity,
						Globle_SelectAddressActivity.class);
		sa_intent.putExtra("deep", 2);// 地址选择的层级
		// Started for a result so the picker can return the chosen region to this activity rather
		// than simply opening on top of it.
		activity.startActivityForResult(sa_intent, 1);
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
