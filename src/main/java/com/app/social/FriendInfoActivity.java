/*
 * Detail page for one friend. onCreate finds the profile text views, wires the delete, remark,
 * group and chat actions, shows loading, and sends a type 207 request with the friend's userId.
 * The 207 socket reply goes to FriendInfoFillRunnable on the main thread to fill the views, and a
 * 210 reply removes the friend from the local FriendFactory and closes the page. Remark and group
 * edits come back through onActivityResult with result codes 100 and 101. Each one updates both
 * the shown text and the local friend record.
 */
package com.app.social;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.MessageActivity;
import com.app.R;
import com.al.index.usercenter.view.IconClickListener;
import com.al.im.newim.IMEngine;
import com.al.index.usercenter.view.FootBarView;
import com.al.social.observer.Observable2;
import com.al.social.entity.FriendInfo;
import com.al.social.entity.NormalMessage;
import com.al.social.factory.FriendFactory;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:个人详情
 */
public class FriendInfoActivity extends MessageActivity {

	private Handler				handler = new Handler();
	ImageView 				headImage;
	TextView 				userInfo; 
	TextView 				linkman; 
	TextView 				linkPhone; 
	TextView 				companyName; 
	TextView 				linkAddress; 
	TextView 				remark; 
	TextView 				groupName;
	TextView 				sellProduct; 
	TextView 				buyProduct; 
	private View	 		submitButton; 				//提交

	@Override
	public void onSocketEvent(Observable2 o, Object arg) {
		JSONObject o2 = (JSONObject) arg;
		if(o2.getIntValue("type") == 207) {
			JSONObject result = o2.getJSONObject("result");
			handler.post(new FriendInfoFillRunnable(this, result));
		} else if(o2.getIntValue("type") == 210) {		//删除商友消息响应
			// The friend is found again by the "account" launch extra, and its category id and id
			// locate the record to delete. The page then finishes.
			FriendInfo f = FriendFactory.FACTORY.getFriendByAccount(getIntent().getStringExtra("account"));
			FriendFactory.FACTORY.deleteFriend(f.getCategoryId(), f.getId()+"");
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 100 carries a new remark and 101 carries a new group. Any other code leaves
		// the page unchanged.
		if(100 == resultCode) {
			remark.setText(data.getStringExtra("remark"));
			FriendInfo f = FriendFactory.FACTORY.getFriendByAccount(getIntent().getStringExtra("account"));
			Map<String, String> map = new HashMap<String, String>();
			map.put("remark", data.getStringExtra("remark"));
			// An empty remark only clears the remark field. A non-empty one also replaces the
			// stored name; for example, remark "Boss" gives the map {remark: Boss, name: Boss}.
			if(!"".equals(data.getStringExtra("remark"))) {
				map.put("name", data.getStringExtra("remark"));
			}
			FriendFactory.FACTORY.updateFriend(f.getId()+"", f.getCategoryId(), map);
		} else if(101 == resultCode) {
			groupName.setText(data.getStringExtra("groupName"));
			FriendInfo f = FriendFactory.FACTORY.getFriendByAccount(getIntent().getStringExtra("account"));
			Map<String, String> map = new HashMap<String, String>();
			map.put("categoryId", data.getStringExtra("groupId"));
			// The new group id goes in the map under "categoryId", while the friend's current
			// category id is passed as the second argument.
			FriendFactory.FACTORY.updateFriend(f.getId()+"", f.getCategoryId(), map);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social_friend_info);
		setTitleText("个人资料");
		headImage = (ImageView)findViewById(R.id.social_head_img);
		userInfo = (TextView)findViewById(R.id.social_user_info);
		linkman = (TextView)findViewById(R.id.social_linkmen);
		linkPhone = (TextView)findViewById(R.id.social_linkphone);
		companyName = (TextView)findViewById(R.id.social_companyname);
		linkAddress = (TextView)findViewById(R.id.social_linkaddress);
		remark = (TextView)findViewById(R.id.social_remark);
		groupName = (TextView)findViewById(R.id.social_group_name);
		sellProduct = (TextView)findViewById(R.id.social_sell_product);
		buyProduct = (TextView)findViewById(R.id.social_buy_product); 
		submitButton = findViewById(R.id.social_submit);
		submitButton.setOnClickListener(new DeleteFriendClickListener(this));
		// The remark and group rows, the parents of their text views, open the editors, so a tap
		// anywhere on the row works.
		View remarkView = (View)remark.getParent();
		remarkView.setOnClickListener(new OpenRemarkListener(this));
		View groupNameView = (View)groupName.getParent();
		groupNameView.setOnClickListener(new OpenGroupListener(this));
		
		FootBarView footBarView = (FootBarView)findViewById(R.id.com_footbar);
		View.OnClickListener barListenler[] = new View.OnClickListener[4];
		barListenler[0] = new DeleteFriendClickListener(this);		//删除好友
		barListenler[1] = new IconClickListener(this);
		barListenler[2] = new OpenChatListener(this);
		// Three footer buttons are built in order: delete, icon and send message. Each label is
		// paired with the layout and the listener at the same index of its array.
		footBarView.addButtons(new String[]{"删除好友", "icon_show", "发送消息"}, new int[3], new int[]{R.layout.com_center_foot_text, R.layout.com_center_foot_icon, R.layout.com_center_foot_text}, barListenler);

		Map<String, String> map = new HashMap<String, String>();
		map.put("friendId", getIntent().getStringExtra("userId"));
		// Loading is shown before the request goes out, so it covers the wait for the 207 reply.
		showLoading();
		IMEngine.ENGINE.sendMesg(new NormalMessage("207", "app/friendInfo.htmls", map));
	}
}
