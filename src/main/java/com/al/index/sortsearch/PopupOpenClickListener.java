/*
 * Shows the sort filter popup for the buy list, creating it on the first click and reusing the
 * same instance on later clicks.
 */
package com.al.index.sortsearch;

import android.view.View;

import com.al.widget.SortFilterPopup;

class PopupOpenClickListener implements View.OnClickListener {
    final AgentBuyListActivity activity;

    PopupOpenClickListener(AgentBuyListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if(activity.filter == null) {
            activity.filter = new SortFilterPopup(activity, activity);
        }
        activity.filter.show(view);
    }
}
