/*
 * Opens a detail screen for a tapped search result, reading the FriendInfo at the tapped position
 * from the owner's results list. When searchType is 0 the row is a person, and
 * StrangerInfoActivity gets the account, the nickname and the id as a String. When it is 1 the row
 * is a group that FriendListParser packed into FriendInfo, so remark carries the group name, name
 * its info, account its id and state its condition. Other search types do nothing.
 */
package com.al.social.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.social.GroupDetailAvtivity;
import com.app.social.StrangerInfoActivity;
import com.al.social.entity.FriendInfo;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
	
	final SearchWidget owner;

	FriendItemClickListener(SearchWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (owner.searchType == 0) {
			Intent intent = new Intent(owner.context, StrangerInfoActivity.class);
			intent.putExtra("account", ((FriendInfo) owner.results.get(position)).getAccount());
			intent.putExtra("nickName", ((FriendInfo) owner.results.get(position)).getName());
			intent.putExtra("userId", new StringBuilder().append(((FriendInfo) owner.results.get(position)).getId()).toString());
			owner.context.startActivity(intent);
		} else if (owner.searchType == 1) {
			Intent intent = new Intent(owner.context, GroupDetailAvtivity.class);
			intent.putExtra("name", ((FriendInfo) owner.results.get(position)).getRemark());
			intent.putExtra("detail", ((FriendInfo) owner.results.get(position)).getName());
			intent.putExtra("id", ((FriendInfo) owner.results.get(position)).getAccount());
			intent.putExtra("power", ((FriendInfo) owner.results.get(position)).getState());
			owner.context.startActivity(intent);
		}
	}

}
