/*
 * Opens the buy-request detail screen for a tapped row, passing the row's id as a string extra
 * named id.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class AgentBuyItemClickListener implements AdapterView.OnItemClickListener {
    final AgentBuyListActivity activity;

    AgentBuyItemClickListener(AgentBuyListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.getBaseContext(), AgentBuyDetailActivity.class);
        // Indexes the activity's items list by the adapter position, so every entry there must be
        // a map that holds an id.
        intent.putExtra("id", ((HashMap) activity.items.get(position)).get("id").toString());
        activity.startActivity(intent);
    }
}
