/*
 * Opens a group chat when a group row inside a category is tapped. The group is found by its
 * category position and its child position.
 */
package com.app.social;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.al.social.entity.GroupCategory;
import com.al.social.entity.GroupInfo;

class GroupChildClickListener implements ExpandableListView.OnChildClickListener {


    final GroupListActivity activity;


    GroupChildClickListener(GroupListActivity a) {
        activity = a;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {
        GroupInfo group = (GroupInfo) activity.groupCategories.get(groupPosition)
                .getGroupList().get(childPosition);
        Intent intent = new Intent(activity, GroupChatActivity.class);
        // The group id is sent twice: as a number under userId and as a string under account.
        intent.putExtra("userId", group.getId());
        intent.putExtra("account", group.getId() + "");
        intent.putExtra("nickName", group.getName());
        activity.startActivity(intent);
        // Returning false means this listener does not mark the click as consumed.
        return false;
    }
}
