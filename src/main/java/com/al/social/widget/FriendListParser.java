/*
 * Rebuilds the owner's results from a search reply and then refreshes the list adapter. Reply type
 * 203 fills results with one FriendInfo per user. Type 204 fills it with groups packed into the
 * same class, each with a fixed head image. Any other type keeps the old results but still
 * notifies the adapter.
 */
package com.al.social.widget;

import com.al.social.entity.FriendInfo;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class FriendListParser implements Runnable {
	
	final SearchWidget owner;
	
	private final JSONObject response;
	
	FriendListParser(SearchWidget owner, JSONObject response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		// Results are cleared only once a recognised type arrives, so an unknown reply never
		// empties the list.
		if (response.getIntValue("type") == 203){
			owner.results.clear();
			JSONArray friends = response.getJSONArray("users");
			for (int i = 0; i < friends.size(); i++) {
				JSONObject user = friends.getJSONObject(i);
				FriendInfo friend = new FriendInfo();
				friend.setAccount(user.getString("account"));
				friend.setRemark(user.getString("remark"));
				friend.setId(user.getIntValue("id"));
				friend.setHeadImg(user.getString("headImg"));
				friend.setName(user.getString("name"));
				owner.results.add(friend);
			}
		} else if (response.getIntValue("type") == 204){
			owner.results.clear();
			JSONArray groups = response.getJSONArray("groups");
			for (int i = 0; i < groups.size(); i++) {
				JSONObject group = groups.getJSONObject(i);
				FriendInfo _group = new FriendInfo();
				_group.setAccount(group.getString("id"));
				_group.setRemark(group.getString("name"));
				_group.setHeadImg("head/0.png");
				_group.setName(group.getString("info"));
				_group.setState(group.getString("condition"));
				owner.results.add(_group);
			}
		}
		owner.adapter.notifyDataSetChanged();
 	}

}
