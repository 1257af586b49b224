/*
 * Opens the sell detail screen for a tapped row, passing the row's id and its download array as
 * extras.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.al.common.entity.AppConfig;

import java.util.HashMap;

class AgentSellItemClickListener implements AdapterView.OnItemClickListener {
    final AgentSellListActivity activity;

    AgentSellItemClickListener(AgentSellListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.getBaseContext(), AgentSellDetailActivity.class);
        // Rows are read from the global AppConfig.recentItems rather than from the activity, so
        // that list must match the adapter's positions. The download entry must be a String array
        // to match the type of the state extra.
        intent.putExtra("id", ((HashMap) AppConfig.recentItems.get(position)).get("id").toString());
        intent.putExtra("state", (String[]) ((HashMap) AppConfig.recentItems.get(position)).get("download"));
        activity.startActivity(intent);
    }
}
