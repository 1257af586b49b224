/*
 * Runnable that turns a received group-chat JSON object into a GroupMessage, appends it to the
 * activity's message list, refreshes the adapter and moves the list position. It touches views, so
 * it has to run on the UI thread.
 */
package com.app.social;

import com.al.social.entity.GroupMessage;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 处理群聊消息。
 */
class GroupChatMessageTask implements Runnable {
	final GroupChatActivity activity;
	private final JSONObject messageObject;

	GroupChatMessageTask(GroupChatActivity groupChatActivity,
			JSONObject jSONObject) {
		this.activity = groupChatActivity;
		this.messageObject = jSONObject;
	}

	@Override
	public void run() {
		// Round-tripping through a JSON string lets fastjson map the object's fields onto
		// GroupMessage.
		this.activity.messages.add(JSON.parseObject(
				this.messageObject.toJSONString(), GroupMessage.class));
		this.activity.messageAdapter.notifyDataSetChanged();
		// Selecting the last index scrolls the list to the newest entry.
		this.activity.listView.setSelection(this.activity.messages.size() - 1);
	}
}
