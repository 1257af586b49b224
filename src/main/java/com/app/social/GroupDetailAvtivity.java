/*
 * Group detail page built from launch extras. It shows the id and name on two lines and the detail
 * text, and sets a join button whose listener gets the group's power value. A socket reply of type
 * 205 with flag 1 posts GroupJoinSuccessTask on the main thread; other 205 replies are ignored.
 */
package com.app.social;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.app.MessageActivity;
import com.app.R;
import com.al.social.observer.Observable2;
import com.alibaba.fastjson.JSONObject;

/**
 * @Description:商圈详情
 */
public class GroupDetailAvtivity extends MessageActivity{

	private Handler				handler = new Handler();

	@Override
	public void onSocketEvent(Observable2 o, Object arg) {
		JSONObject obj = (JSONObject)arg;
		if(obj.getIntValue("type")==205&&obj.getIntValue("flag")==1){
			handler.post(new GroupJoinSuccessTask(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social_group_detail);
		setTitleText("商圈详情");
		TextView groupNum = (TextView)findViewById(R.id.social_group_info);
		TextView groupDetail = (TextView)findViewById(R.id.social_group_detail);
		Button submit = (Button)findViewById(R.id.social_submit);
		groupNum.setText(getIntent().getStringExtra("id")+"\n"+getIntent().getStringExtra("name"));
		groupDetail.setText(getIntent().getStringExtra("detail"));
		// Integer.parseInt throws NumberFormatException when the "power" extra is missing or not
		// an integer, so callers must pass it as a numeric string.
		int power = Integer.parseInt(getIntent().getStringExtra("power"));
		submit.setOnClickListener(new GroupJoinClickListener(this,power));
	}
}
