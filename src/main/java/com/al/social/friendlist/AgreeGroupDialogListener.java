/*
 * Runs when the user confirms the group-join dialog built by MessageItemClickListener. It sends an
 * agree request with the sender's id and the group id through IMEngine, then deletes the current
 * user's stored chat rows whose other party is that group id.
 */
package com.al.social.friendlist;

import android.content.DialogInterface;

import com.app.GoobleService;
import com.al.im.newim.IMEngine;
import com.al.social.entity.ListMessage;
import com.al.social.entity.NormalMessage;

import java.util.HashMap;
import java.util.Map;

class AgreeGroupDialogListener implements DialogInterface.OnClickListener {
	final MessageItemClickListener listener;
	private final ListMessage message;

	AgreeGroupDialogListener(MessageItemClickListener listener, ListMessage message) {
        this.listener = listener;
        this.message = message;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Map<String, String> sendParam = new HashMap<String, String>();
		// Concatenation converts both ids to text, because the parameter map holds Strings.
		sendParam.put("friendId", message.getSendId() + "");
		sendParam.put("groupId",message.getGroupId() + "");
		IMEngine.ENGINE.sendMesg(new NormalMessage("211","app/agreeAddGroup.htmls",sendParam));
		// The delete reads groupId back from sendParam, so it removes rows keyed to the group, not
		// to the sender.
		GoobleService.session.getDbHelper().execSQL("delete from chatmesg where account=? and other=?", new String[]{GoobleService.session.getUser().getAccount(), sendParam.get("groupId")});
	}

}
