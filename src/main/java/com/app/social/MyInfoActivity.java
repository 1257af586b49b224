/*
 * Shows the signed-in user's own profile. onCreate shows a loading state and sends a type 207
 * request through IMEngine for the session user's root id. The reply arrives in onMessageReceived,
 * which posts MyInfoRefreshTask to fill the fields. An avatar change comes back as request 101,
 * and the image path is read from the "img" extra.
 */
package com.app.social;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.GoobleService;
import com.app.MessageActivity;
import com.app.R;
import com.app.common.util.ImageLoader;
import com.al.im.newim.IMEngine;
import com.al.social.observer.Observable2;
import com.al.social.entity.NormalMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 自己的个人信息
 */
public class MyInfoActivity extends MessageActivity {

	/** call to acitivity UI objects **/
	ImageView headImage;
	TextView userInfoText;
	TextView linkmenText;
	TextView phoneText;
	TextView companyText;
	TextView addressText;
	TextView sellProductText;
	TextView buyProductText;
	private View submitButton;
	
	/**
	 * Created on the UI thread when the activity is built, so anything posted to it runs on that
	 * thread.
	 */
	private Handler handler = new android.os.Handler();
	
	@Override
	public void onMessageReceived(Observable2 observable, Object data) {
	
		JSONObject json = (JSONObject)data;
		// Only replies of type 207 are handled. Posting the result through the handler lets the
		// refresh touch views no matter which thread delivered the message.
		if(json.getIntValue("type")==207){
			JSONObject result = json.getJSONObject("result");
			handler.post(new MyInfoRefreshTask(this,result));
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 101 is expected to return an intent with the avatar path under "img". A null
		// intent is ignored.
		if (requestCode == 101 && data != null) {
			ImageLoader.display(this,
					this.headImage, data.getStringExtra("img"));
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.social_my_info);
		setTitleText("我的个人资料");
		headImage = (ImageView) findViewById(R.id.social_head_img);
		userInfoText=(TextView)findViewById(R.id.social_user_info);
		linkmenText=(TextView)findViewById(R.id.social_linkmen);
		phoneText=(TextView)findViewById(R.id.social_linkphone);
		companyText=(TextView)findViewById(R.id.social_companyname);
		addressText=(TextView)findViewById(R.id.social_linkaddress);
		sellProductText=(TextView)findViewById(R.id.social_sell_product);
		buyProductText=(TextView)findViewById(R.id.social_buy_product);
		submitButton=findViewById(R.id.social_submit);
		submitButton.setOnClickListener(new CompanyCenterClickListener(this));
		Map params=new HashMap();
		
		// The user's own record is requested by passing their root id as friendId, sent as a
		// string.
		params.put("friendId", GoobleService.session.getUserInfo().getRootId()+"");
		showLoading();
		IMEngine.ENGINE.sendMesg(new NormalMessage("207","app/friendInfo.htmls",params));
		headImage.setOnClickListener(new AvatarClickListener(this));
	}
}
