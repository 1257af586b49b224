/*
 * Handles a tap in the group picker. A move is refused with a toast when the current or the tapped
 * group is one of the fixed groups 我的供应商 or 我的求购商. Otherwise it records and highlights the tapped
 * group and sends the change request with type code "209".
 */
package com.app.social;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.al.im.newim.IMEngine;
import com.al.social.entity.NormalMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GroupItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	private final List groups;
	final ChangUserGroupActivity activity;

	GroupItemClickListener(ChangUserGroupActivity activity,
			List groups) {
		this.activity = activity;
		this.groups = groups;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if ("我的供应商".equals(activity.groupName)
				|| "我的求购商".equals(activity.groupName)) {
			Toast.makeText(activity.getApplicationContext(), "此分组信息不能移动", Toast.LENGTH_SHORT)
					.show();
		} else if ("我的供应商"
				.equals(((Map) groups.get(position)).get("groupName"))
				|| "我的求购商"
						.equals(((Map) groups.get(position)).get("groupName"))) {
			Toast.makeText(activity.getApplicationContext(), "不能移动联系人到此分组", Toast.LENGTH_SHORT)
					.show();
		} else {
			// The name and id are stored on the activity, where GroupChangeResultRunnable reads
			// them for its result intent.
			activity.groupName = (String) ((Map) groups.get(position))
					.get("groupName");
			activity.groupId = (String) ((Map) groups.get(position))
					.get("groupId");
			activity.adapter.setSelectedGroup(activity.groupName);
			activity.adapter.notifyDataSetChanged();
			Map map = new HashMap();
			map.put("friendId", activity.getIntent().getStringExtra("userId"));
			map.put("val",
					(String) ((Map) groups.get(position)).get("groupId"));
			IMEngine.ENGINE.sendMesg(new NormalMessage("209",
					"app/changeUserGroup.htmls", map));
		}
	}
}
