/*
 * Confirm button for the delete-friend dialog: asks the server to delete the friend whose id
 * arrived in the info screen's "userId" extra.
 */
package com.app.social;

import android.content.DialogInterface;

import com.al.im.newim.IMEngine;
import com.al.social.entity.NormalMessage;

import java.util.HashMap;
import java.util.Map;

class ConfirmDeleteListener implements
		android.content.DialogInterface.OnClickListener {
	final DeleteFriendClickListener owner;

	ConfirmDeleteListener(DeleteFriendClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		Map map = new HashMap();
		map.put("friendId", owner.activity.getIntent().getStringExtra("userId"));
		// Sent through the shared IM engine with type code "210"; nothing here waits for a reply.
		IMEngine.ENGINE.sendMesg(new NormalMessage("210",
				"app/deleteFriend.htmls", map));
	}
}
