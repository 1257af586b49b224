/*
 * Form for creating a group. onCreate finds the name and description inputs and the permission
 * text, and makes the permission row open GroupPermissionClickListener. It gives all three views
 * to GroupSubmitClickListener on the submit button, so their values are read when submit is
 * clicked. A socket reply of type 206 posts GroupCreateSuccessTask on the main thread.
 */
package com.app.social;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.MessageActivity;
import com.app.R;
import com.al.social.observer.Observable2;
import com.alibaba.fastjson.JSONObject;

/**
 * @Description:群组创建
 */
public class GroupCreateActivity extends MessageActivity{

	private Handler				handler = new Handler();

	@Override
	public void onSocketEvent(Observable2 o, Object arg) {
		JSONObject o2 = (JSONObject)arg;
		if(o2.getIntValue("type")==206) {
			handler.post(new GroupCreateSuccessTask(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social_group_create);
		EditText groupName = (EditText)findViewById(R.id.social_group_name); 			//群名称
		EditText groupDescribe = (EditText)findViewById(R.id.social_group_describe);   //描述

		TextView groupPower = (TextView)findViewById(R.id.social_group_power);
		// The listener goes on the permission text's parent, so the whole row is tappable, and it
		// receives the text view so it can show the chosen permission.
		View viewPower = (View)groupPower.getParent();
		viewPower.setOnClickListener(new GroupPermissionClickListener(this, groupPower));

		Button submit = (Button)findViewById(R.id.social_submit); //提交
		submit.setOnClickListener(new GroupSubmitClickListener(this, groupName, groupPower, groupDescribe));
	}
}
