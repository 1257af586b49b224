/*
 * Submits a new group. An empty or whitespace-only name is rejected with a toast. Otherwise it
 * sends message type "206" to "app/groupCreate.htmls" with the name, the permission TextView's tag
 * and the description, then shows the loading indicator. GroupCreateSuccessTask hides that
 * indicator again on success.
 */
package com.app.social;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.al.im.newim.IMEngine;
import com.al.social.entity.NormalMessage;

import java.util.HashMap;
import java.util.Map;

class GroupSubmitClickListener implements View.OnClickListener {
	private final TextView permissionView;
	final GroupCreateActivity activity;
	private final EditText groupDescribeInput;
	private final EditText groupNameInput;

	GroupSubmitClickListener(GroupCreateActivity groupCreateActivity,
			EditText groupNameInput, TextView permissionView, EditText groupDescribeInput) {
		this.activity = groupCreateActivity;
		this.groupNameInput = groupNameInput;
		this.permissionView = permissionView;
		this.groupDescribeInput = groupDescribeInput;
	}

	@Override
	public void onClick(View v) {
		Map hashMap = new HashMap();
		// The emptiness check uses the trimmed text, but the name is sent as typed, including any
		// surrounding spaces.
		if (this.groupNameInput.getText().toString().trim().equals("")) {
			Toast.makeText(this.activity.getApplicationContext(), "请填写群名字！", Toast.LENGTH_SHORT).show();
		} else {
			hashMap.put("groupName", this.groupNameInput.getText().toString());
			// The tag must already be set, for example by GroupPermissionItemClickListener;
			// otherwise getTag() returns null and toString() throws.
			hashMap.put("groupPower", this.permissionView.getTag().toString());
			hashMap.put("groupDescribe",
					this.groupDescribeInput.getText().toString());
			NormalMessage message = new NormalMessage("206",
					"app/groupCreate.htmls", hashMap);
			IMEngine.ENGINE.sendMesg(message);
			this.activity.showLoading();
		}
	}
}
