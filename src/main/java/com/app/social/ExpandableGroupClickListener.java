/*
 * Consumes clicks on group headers in the group list.
 */
package com.app.social;

import android.view.View;
import android.widget.ExpandableListView;

class ExpandableGroupClickListener implements ExpandableListView.OnGroupClickListener {


    final GroupListActivity activity;


    ExpandableGroupClickListener(GroupListActivity a) {
        activity = a;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {
        // Returning true marks the click as handled, so the list neither expands nor collapses the
        // group.
        return true;
    }
}
