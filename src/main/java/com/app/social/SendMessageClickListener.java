/*
 * Send button for group chat. It builds a GroupMessage from the input text, addressed to the
 * chat's group and marked with the current session user. It saves the message locally through
 * saveMessage, sends it through the IM engine, then clears the input.
 */
package com.app.social;

import android.view.View;

import com.app.GoobleService;
import com.al.im.newim.IMEngine;
import com.al.social.entity.GroupMessage;
import com.app.common.util.DateUtil;

import java.util.Date;

class SendMessageClickListener implements View.OnClickListener {
	final GroupChatActivity activity;

	SendMessageClickListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Blank or whitespace-only input sends nothing; other text is sent untrimmed.
		if (!"".equals(activity.inputEdit.getText().toString().trim())) {
			GroupMessage message = new GroupMessage();
			message.setMesgTime(DateUtil.DATE_TIME_FORMAT
					.format(new Date()));
			// The chat's userId serves as both the group id and the receiver id.
			message.setGroupId(activity.userId);
			message.setGroupName(activity.nickName);
			message.setType(3);
			message.setChildType(1);
			message.setIsSave(1);
			message.setReceiveAccount(activity.account);
			message.setReceiveId(activity.userId);
			message.setSendAccount(GoobleService.session.getCurrentUser()
					.getAccount());
			message.setSendName(GoobleService.session.getCurrentUser()
					.getName());
			message.setSendId(GoobleService.session.getCurrentUser()
					.getUserId());
			message.setHeadImg(GoobleService.session.getCurrentUser()
					.getHeadImg());
			message.setInfo(activity.inputEdit.getText()
					.toString());
			activity.saveMessage(message, activity.account);
			IMEngine.ENGINE.sendMesg(message);
			activity.inputEdit.setText("");
		}
	}
}
