/*
 * Runs when the user picks a group in the add-friend dialog. It maps the chosen group name back to
 * a category id, sends an add-friend request through the IM engine, and dismisses the dialog. The
 * request has type "202", the path app/addFriend.htmls, and carries the friend id, the group id
 * and the current user's account.
 */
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

class GroupSelectListener implements AdapterView.OnItemClickListener {
    final StrangerAddFriendClickListener owner;
    private final List groups;
    private final String friendId;
    private final AlertDialog dialog;

    GroupSelectListener(StrangerAddFriendClickListener _owner, List _groups, String _friendId, AlertDialog _dialog) {
        owner = _owner;
        groups = _groups;
        friendId = _friendId;
        dialog = _dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        List<Category> cates = FriendFactory.FACTORY.getAllDate();
        // The position indexes the groups list passed in, so that list must be the one the
        // dialog's adapter shows, in the same order. The first category with a matching name wins;
        // if none matches, groupId stays 0 and is sent as "0".
        int groupId = 0;
        for (Category c : cates) {
            if (c.getName().equals(groups.get(position))) {
                groupId = c.getId();
                break;
            }
        }
        //发送添加好友请求给服务器
        Map<String, String> params = new HashMap<>();
        params.put("friendId", friendId);
        // The id is sent as text, so 5 becomes "5".
        params.put("groupId", groupId + "");
        params.put("userAccount", GoobleService.session.getUserInfo().getAccount());
        NormalMessage nm = new NormalMessage("202", "app/addFriend.htmls", params);
        IMEngine.ENGINE.sendMesg(nm);
        dialog.dismiss();
    }
}
