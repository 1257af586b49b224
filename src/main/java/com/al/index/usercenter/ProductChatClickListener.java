/*
 * Starts a one-to-one chat with the seller of the product being shown. The chat receives the
 * seller's company id and contact fields, and a JSON "info" string built from the product title.
 */
package com.al.index.usercenter;

import android.content.Intent;
import android.view.View;

import com.app.social.OneToOneChatActivity;

class ProductChatClickListener implements View.OnClickListener {
	final ProductDetilActivity activity;
	ProductChatClickListener(ProductDetilActivity activity) {
		super();
		this.activity = activity;
	}
	public void onClick(View v) {
		Intent intent=new Intent(activity,OneToOneChatActivity.class);
		intent.putExtra("userId", Integer.parseInt(activity.currentSortId));
		// These activity fields are filled by ProductLoadRunnable from "userName", "companyName"
		// and "linkPhone", so the extras do match their keys.
		intent.putExtra("account", activity.proName);
		intent.putExtra("nickName", activity.proPrice);
		intent.putExtra("phone", activity.proImage);
		// The title is inserted into the JSON text as it is, without escaping.
		intent.putExtra("info", "{\"title\":"+"\"现货库存信息："+activity.getIntent().getStringExtra("title")+"\",\"url\":\"\"}");
		activity.startActivity(intent);
	}
}
