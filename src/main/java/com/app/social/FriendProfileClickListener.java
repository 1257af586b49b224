/*
 * Opens a profile screen for the chat partner. A stranger screen opens when the account isn't in
 * the friend list. Otherwise the friend info screen opens with the friend's id, account, name and
 * group name.
 */
package com.app.social;

import android.content.Intent;
import android.view.View;

import com.al.social.entity.FriendInfo;
import com.al.social.factory.FriendFactory;

class FriendProfileClickListener implements View.OnClickListener {
    final OneToOneChatActivity activity;

    FriendProfileClickListener(OneToOneChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The account lookup decides the branch, and the else branch repeats the same lookup to
        // get the friend.
        if (FriendFactory.FACTORY.getFriendByAccount(activity.friendAccount) == null) {
            Intent intent = new Intent(activity, StrangerInfoActivity.class);
            intent.putExtra("account", activity.friendAccount);
            intent.putExtra("nickName", activity.nickName);
            // Numeric ids are sent as strings by appending an empty string; both screens receive
            // userId this way.
            intent.putExtra("userId", activity.friendUserId + "");
            activity.startActivity(intent);
        } else {
            FriendInfo friend = FriendFactory.FACTORY.getFriendByAccount(activity.friendAccount);
            Intent intent = new Intent(activity, FriendInfoActivity.class);
            intent.putExtra("userId", friend.getId() + "");
            intent.putExtra("account", friend.getAccount());
            intent.putExtra("nickName", friend.getName());
            intent.putExtra("groupName", FriendFactory.FACTORY.getCategory(friend.getCategoryId()).getName());
            activity.startActivity(intent);
        }
    }
}
