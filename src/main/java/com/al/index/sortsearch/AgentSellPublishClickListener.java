/*
 * Opens the AgentSellPublish screen from the sell list activity when the publish view is clicked,
 * passing no extras.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.view.View;

class AgentSellPublishClickListener implements View.OnClickListener {
    final AgentSellListActivity activity;

    AgentSellPublishClickListener(AgentSellListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, AgentSellPublish.class);
        activity.startActivity(intent);
    }
}
