/*
 * Handles taps on a friend inside a category of the friend list. Friends in the category whose id
 * is 0 open a one-to-one chat, and all others open the friend's info page.
 */
package com.al.social.friendlist;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.app.social.FriendInfoActivity;
import com.app.social.OneToOneChatActivity;
import com.al.social.entity.Category;
import com.al.social.entity.FriendInfo;

class FriendChildClickListener implements ExpandableListView.OnChildClickListener {
	final FriendListFragment fragment;

	FriendChildClickListener(FriendListFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// The friend is looked up by group and child position in the same categories list that
		// backs the adapter.
		FriendInfo friendInfo = ((Category)fragment.categories.get(groupPosition)).getFriendList().get(childPosition);
		Intent intent;
		// Example: a friend in the category with id 0 goes straight to chat. One in a category
		// with id 2 opens FriendInfoActivity, with that category's name as groupName.
		if(((Category)fragment.categories.get(groupPosition)).getId() == 0){
			intent = new Intent(fragment.getActivity(), OneToOneChatActivity.class);
			intent.putExtra("userId", friendInfo.getId());
			intent.putExtra("account", friendInfo.getAccount());
			intent.putExtra("nickName", friendInfo.getName());
			fragment.startActivity(intent);
		}else{
			intent = new Intent(fragment.getActivity(), FriendInfoActivity.class);
			// Here userId is sent as a String, while the chat branch passes getId() unchanged. The
			// two target screens therefore receive different extra types.
			intent.putExtra("userId", friendInfo.getId()+"");
			intent.putExtra("account", friendInfo.getAccount());
			intent.putExtra("nickName", friendInfo.getName());
			intent.putExtra("groupName", ((Category)fragment.categories.get(groupPosition)).getName());
			fragment.startActivity(intent);
		}
		// Returning false reports the click as not handled to the list view.
		return false;
	}

}
