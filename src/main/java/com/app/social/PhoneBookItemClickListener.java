/*
 * Opens the next screen for a tapped phone book row, based on its status. Invite rows go to the
 * invite screen with number and name. Other rows go to the contact detail screen, but only when
 * the row carries a server id.
 */
package com.app.social;

import java.util.Map;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PhoneBookItemClickListener implements AdapterView.OnItemClickListener {
    final PhoneBookActivity activity;

    PhoneBookItemClickListener(PhoneBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are read from the adapter's data, which may be the filtered list, so position
        // indexes what is on screen. The status must equal the plain invite text set by
        // ContactSyncTask; the other statuses are styled text and never equal it.
        if ("邀请".equals(((Map) activity.adapter.getData().get(position)).get("status"))) {
            Intent intent = new Intent(activity, InviteFriendActivity.class);
            intent.putExtra("num", ((Map) activity.adapter.getData().get(position)).get("num").toString());
            intent.putExtra("name", ((Map) activity.adapter.getData().get(position)).get("name").toString());
            activity.startActivity(intent);
        } else {
            // Only addable rows are given an id by ContactSyncTask, so tapping an already-added
            // contact does nothing.
            if (((Map) activity.adapter.getData().get(position)).get("id") != null) {
                Intent intent = new Intent(activity, PhoneBookManDetailActivity.class);
                intent.putExtra("num", ((Map) activity.adapter.getData().get(position)).get("num").toString());
                intent.putExtra("name", ((Map) activity.adapter.getData().get(position)).get("name").toString());
                intent.putExtra("fid", ((Map) activity.adapter.getData().get(position)).get("id").toString());
                activity.startActivity(intent);
            }
        }
    }
}
