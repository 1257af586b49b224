package com.app.social;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.app.GoobleService;
import com.al.im.newim.IMEngine;
import com.al.social.entity.Category;
import com.al.social.entity.NormalMessage;
import com.al.social.factory.FriendFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles a group pick in the add-friend dialog by sending the friend request with the chosen
 * group's id, then closing the dialog.
 */
class FriendGroupClickListener implements AdapterView.OnItemClickListener {
    final AddFriendClickListener owner;
    private final AlertDialog dialog;

    FriendGroupClickListener(AddFriendClickListener _owner, AlertDialog _dialog) {
        owner = _owner;
        dialog = _dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        List<Category> cates = FriendFactory.FACTORY.getAllDate();
        int groupId = 0;
        for (Category c : cates) {
            // The position indexes the activity's list, so that list must match the order
            // the dialog shows. The first category with that name wins, and if none matches,
            // groupId stays 0 and is sent as "0".
            if (c.getName().equals(owner.activity.list.get(position))) {
                groupId = c.getId();
                break;
            }
        }
        //发送添加好友请求给服务器
        Map<String, String> params = new HashMap<>();
        params.put("friendId", owner.activity.friendId);
        params.put("groupId", groupId + "");
        params.put("userAccount", GoobleService.session.getUserInfo().getAccount());
        NormalMessage nm = new NormalMessage("202", "app/addFriend.htmls", params);
        IMEngine.ENGINE.sendMesg(nm);
        // The dialog closes as soon as the request is queued, without waiting for the server's
        // reply.
        dialog.dismiss();
    }
}
