/*
 * Profile screen for a user reached by "userId". onCreate inflates the layout, hides the remark
 * and group rows, and wires the submit view and a three-button foot bar. It then shows loading and
 * sends message type "207" to "app/friendInfo.htmls" with the user id as friendId. Replies arrive
 * through onMessage, which posts work to a Handler. Type 207 results go to
 * UpdateStrangerInfoRunnable, and type 202 goes to FriendAddedRunnable. The view fields are
 * package-visible, so those runnables in the same package can reach them.
 */
package com.app.social;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.al.index.usercenter.view.IconClickListener;
import com.app.MessageActivity;
import com.al.im.newim.IMEngine;
import com.al.index.usercenter.view.FootBarView;
import com.al.social.observer.Observable2;
import com.al.social.entity.NormalMessage;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

// 陌生人信息界面。
public class StrangerInfoActivity extends MessageActivity {

	@Override
	public void onMessage(Observable2 observable, Object data) {
		// The type is read with fastjson's getIntValue, which gives 0 when the key is missing, so
		// such a message matches neither branch.
		JSONObject json = (JSONObject) data;
		if (json.getIntValue("type") == 207) {//获取好友信息。
			final JSONObject object = json.getJSONObject("result");
			// Posting runs the update on the thread that created the handler, which for an
			// activity field is the main thread where views may be touched.
			handler.post(new UpdateStrangerInfoRunnable(this,object));
		}else if (json.getIntValue("type") == 202) {//好友添加成功信息返回。
			handler.post(new FriendAddedRunnable(this));
		}

	}

	TextView userInfoView, linkmanView, linkPhoneView, companyNameView,
			linkAddressView;
	ImageView headImgView;
	private TextView remarkView;
	private TextView groupNameView;
	TextView sellProductView;//销售商品信息。
	TextView buyProductView;//采购商品信息。
	private View submitView;
	/**
	 * Created when the activity is constructed, so it is bound to the main looper.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.social_friend_info);
		// 配置公共标题栏。
		setHeaderTitle("个人资料");
		// 初始化界面。
		headImgView = (ImageView) this.findViewById(R.id.social_head_img);
		userInfoView = (TextView) this.findViewById(R.id.social_user_info);
		linkmanView = (TextView) this.findViewById(R.id.social_linkmen);
		linkPhoneView = (TextView) this.findViewById(R.id.social_linkphone);
		companyNameView = (TextView) this.findViewById(R.id.social_companyname);
		linkAddressView = (TextView) this.findViewById(R.id.social_linkaddress);
		remarkView = (TextView) this.findViewById(R.id.social_remark);
		groupNameView = (TextView) this.findViewById(R.id.social_group_name);
		sellProductView = (TextView) this
				.findViewById(R.id.social_sell_product);
		buyProductView = (TextView) this.findViewById(R.id.social_buy_product);
		submitView = this.findViewById(R.id.social_submit);
		((View) remarkView.getParent()).setVisibility(View.GONE);
		((View) groupNameView.getParent()).setVisibility(View.GONE);
		submitView.setOnClickListener(new OpenCompanyCenterListener(this));
		FootBarView footBar = (FootBarView) this.findViewById(R.id.com_footbar);
		// 第四个监听器留空。
		View.OnClickListener[] listeners = new View.OnClickListener[4];
		listeners[0] = new StrangerAddFriendClickListener(this);
		listeners[1] = new IconClickListener(this);
		listeners[2] = new OpenOneToOneChatListener(this);
		// The labels, counts and layouts line up by index with listeners 0 to 2: a text button, an
		// icon button and a text button.
		footBar.addButtons(
				new String[] { "加为好友", "icon_show", "发送消息" },
				new int[] { 0, 0, 0 },
				new int[] { R.layout.com_center_foot_text,
						R.layout.com_center_foot_icon,
						R.layout.com_center_foot_text },
				listeners);
		// 获取用户好友信息。
		Map<String, String> param = new HashMap<String, String>();
		// The "userId" extra becomes the friendId parameter; if the extra is absent, the value is
		// null.
		param.put("friendId", this.getIntent().getStringExtra("userId"));
		this.showLoading();
		IMEngine.ENGINE.sendMesg(new NormalMessage("207",
				"app/friendInfo.htmls", param));
	}
}
