/*
 * Screen that lists every friend category so the user can move a friend to another group. onCreate
 * turns each Category into a map holding groupName and groupId. It gives that list and the current
 * group name from the launch intent to ChangeGroupAdapter, and gives the same list to
 * GroupItemClickListener. A socket message of type 209 posts GroupChangeResultRunnable through the
 * handler.
 */
package com.app.social;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.app.MessageActivity;
import com.app.R;
import com.al.social.adapter.ChangeGroupAdapter;
import com.al.social.observer.Observable2;
import com.al.social.entity.Category;
import com.al.social.factory.FriendFactory;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:修改商友分组
 */
public class ChangUserGroupActivity extends MessageActivity{

	private ListView 			listView ;									//分组列表
	/**
	 * The Handler is created when the activity is constructed, so it is bound to the main thread's
	 * looper, and runnables posted from socket callbacks run there.
	 */
	private Handler				handler = new Handler();
	String 					groupName;								//原分组名
	String 					groupId; 								//原分组ID
	ChangeGroupAdapter adapter;									//分组适配器

	@Override
	public void onSocketEvent(Observable2 o, Object arg) {
		JSONObject obj = (JSONObject)arg;
		if(obj.getIntValue("type")==209) {
			handler.post(new GroupChangeResultRunnable(this));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social_change_user_group);
		setTitleText("分组");
		listView = (ListView)findViewById(R.id.social_list);
		List<Map<String, String>> group = new ArrayList<Map<String, String>>();
		for(Category g : FriendFactory.FACTORY.getAllDate()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("groupName", g.getName());
			// The id is stored as a string because each row map holds only String values.
			map.put("groupId", g.getId() + "");
			group.add(map);
		}
		groupName = getIntent().getStringExtra("groupName");
		adapter = new ChangeGroupAdapter(this, group, groupName);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GroupItemClickListener(this, group));
	}
}
