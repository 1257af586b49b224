/*
 * Opens a profile for a tapped group member. If the member's num is not a known friend account,
 * the stranger profile opens; otherwise the friend profile opens, along with the name of the
 * friend's category.
 */
package com.app.social;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import com.al.social.entity.FriendInfo;
import com.al.social.factory.FriendFactory;

class GroupMemberItemClickListener implements AdapterView.OnItemClickListener {
    final GroupMemberActivity activity;

    GroupMemberItemClickListener(GroupMemberActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Each row is a map with name, num and id keys, as the member loading task builds them.
        Map item = (Map) parent.getItemAtPosition(position);
        FriendInfo member = FriendFactory.FACTORY.getFriendByAccount(item.get("num").toString());
        // A null result means the friend factory has no friend with this account.
        if (member == null) {
            Intent intent = new Intent(activity, StrangerInfoActivity.class);
            intent.putExtra("account", item.get("num").toString());
            intent.putExtra("nickName", item.get("name").toString());
            intent.putExtra("userId", item.get("id").toString());
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, FriendInfoActivity.class);
            intent.putExtra("userId", member.getId() + "");
            intent.putExtra("account", member.getAccount());
            intent.putExtra("nickName", member.getName());
            // The group name comes from the friend's category, found by the friend's category id.
            intent.putExtra("groupName", FriendFactory.FACTORY.getCategory(member.getCategoryId()).getName());
            activity.startActivity(intent);
        }
    }
}
