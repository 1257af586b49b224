/*
 * Opens the one-to-one chat screen from the buy detail screen, passing three values read from the
 * detail activity as the chat's extras.
 */
package com.al.stockorder.buy.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.app.social.OneToOneChatActivity;

class BuyChatStarter implements OnClickListener {
	final StockOrderBuyDetailActivity activity;
	BuyChatStarter(StockOrderBuyDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The extras are read at click time, so the chat gets whatever selectedIndex, tipMessage
		// and remarkText hold when the user taps.
		Intent intent = new Intent(activity, OneToOneChatActivity.class);
		// 联系人ID
		intent.putExtra("userId", activity.selectedIndex);
		// 联系人账号
		intent.putExtra("account", activity.tipMessage);
		// 联系人昵称
		intent.putExtra("nickName", activity.remarkText);
		activity.startActivity(intent);
	}
}
