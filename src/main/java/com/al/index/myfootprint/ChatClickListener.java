/*
 * Opens a one-to-one chat with the company of the row it was built for, passing its rootId, name
 * and contact.
 */
package com.al.index.myfootprint;

import android.content.Intent;
import android.view.View;

import com.app.social.OneToOneChatActivity;

import java.util.Map;

class ChatClickListener implements android.view.View.OnClickListener {
	final CompanyListAdapter adapter;
	private final Map item;

	ChatClickListener(CompanyListAdapter adapter, Map item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, OneToOneChatActivity.class);
		// rootId must be a decimal integer string; Integer.valueOf throws NumberFormatException
		// otherwise.
		intent.putExtra("userId", Integer.valueOf((String) item.get("rootId")));
		intent.putExtra("account", "");
		intent.putExtra("nickName", (String) item.get("companyName"));
		intent.putExtra("phone", (String) item.get("linkWay"));
		adapter.activity.startActivity(intent);
	}
}
