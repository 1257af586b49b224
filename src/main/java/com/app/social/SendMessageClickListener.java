package com.app.social;

import android.view.View;

import com.app.GoobleService;
import com.al.im.newim.IMEngine;
import com.al.social.entity.GroupMessage;
import com.app.common.util.DateUtil;

import java.util.Date;

/**
 * Sends the typed text to the group.
 */
class SendMessageClickListener implements View.OnClickListener {
	final GroupChatActivity activity;

	SendMessageClickListener(GroupChatActivity groupchatactivity) {
		activity = groupchatactivity;
	}

	public void onClick(View view) {
		// Blank or whitespace-only input is ignored. The untrimmed text is what gets sent.
		if (!"".equals(activity.inputEdit.getText().toString().trim())) {
			GroupMessage groupmessage = new GroupMessage();
			groupmessage.setMesgTime(DateUtil.DATE_TIME_FORMAT
					.format(new Date()));
			groupmessage.setGroupId(activity.userId);
			groupmessage.setGroupName(activity.nickName);
			groupmessage.setType(3);
			groupmessage.setChildType(1);
			groupmessage.setIsSave(1);
			groupmessage.setReceiveAccount(activity.account);
			// For a group the receiver id is the group id.
			groupmessage.setReceiveId(activity.userId);
			// A current user must exist, or these calls fail before anything is sent.
			groupmessage.setSendAccount(GoobleService.session.getCurrentUser()
					.getAccount());
			groupmessage.setSendName(GoobleService.session.getCurrentUser()
					.getName());
			groupmessage.setSendId(GoobleService.session.getCurrentUser()
					.getUserId());
			groupmessage.setHeadImg(GoobleService.session.getCurrentUser()
					.getHeadImg());
			groupmessage.setInfo(activity.inputEdit.getText()
					.toString());
			// Shown locally before it is sent, so it appears at once.
			activity.saveMessage(groupmessage, activity.account);
			IMEngine.ENGINE.sendMesg(groupmessage);
			// Cleared last because the message info is read from this input above.
			activity.inputEdit.setText("");
		}
	}
}
