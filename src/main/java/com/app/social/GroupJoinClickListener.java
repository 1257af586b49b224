/*
 * Click handler for joining a group, driven by the join state passed in at construction. State 2
 * only shows a refusal toast. Any other state sends message type "205" to "app/addGroup.htmls"
 * with the "id" intent extra, the current user's account and the "power" intent extra.
 */
package com.app.social;

import android.view.View;
import android.widget.Toast;

import com.app.GoobleService;
import com.al.im.newim.IMEngine;
import com.al.social.entity.NormalMessage;

import java.util.HashMap;
import java.util.Map;

class GroupJoinClickListener implements View.OnClickListener {
	private final int joinState;
	final GroupDetailAvtivity activity;

	GroupJoinClickListener(GroupDetailAvtivity groupDetailAvtivity, int i) {
		this.activity = groupDetailAvtivity;
		this.joinState = i;
	}

	@Override
	public void onClick(View v) {
		if (this.joinState == 2) {
			Toast.makeText(this.activity.getApplicationContext(),
					"该群不允许任何人加入!", Toast.LENGTH_SHORT).show();
		} else {
			boolean needsApproval;
			Map hashMap = new HashMap();
			hashMap.put("groupId", this.activity.getIntent().getStringExtra(
					"id"));
			hashMap.put("userAccount", GoobleService.session.getUser().getAccount());
			hashMap.put("val", this.activity.getIntent().getStringExtra(
					"power"));
			NormalMessage message = new NormalMessage("205",
					"app/addGroup.htmls", hashMap);
			IMEngine.ENGINE.sendMesg(message);
			// Only state 0 gets the "request sent" toast. Any other state apart from 2, for
			// example 1, sends the request without feedback.
			if (this.joinState == 0) {
				needsApproval = true;
			} else {
				needsApproval = false;
			}
			if (needsApproval) {
				Toast.makeText(this.activity.getApplicationContext(),
						"申请已发送", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
