/*
 * Opens a group chat for a tapped group search result, reading that row's HashMap from the popup's
 * userResults.
 */
package com.al.social.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.social.GroupChatActivity;

import java.util.HashMap;

class GroupListClickListener implements AdapterView.OnItemClickListener {
    final SearchPopup searchPopup;

    GroupListClickListener(SearchPopup searchPopup) {
        this.searchPopup = searchPopup;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(searchPopup.context, GroupChatActivity.class);
        // groupId is sent twice, parsed to an int under userId and as the raw string under
        // account; "1024" gives 1024 and "1024". A non-numeric groupId makes parseInt throw.
        intent.putExtra("userId", Integer.parseInt((String) ((HashMap) searchPopup.userResults.get(position)).get("groupId")));
        intent.putExtra("account", (String) ((HashMap) searchPopup.userResults.get(position)).get("groupId"));
        intent.putExtra("nickName", (String) ((HashMap) searchPopup.userResults.get(position)).get("name"));
        searchPopup.context.startActivity(intent);


    }
}
