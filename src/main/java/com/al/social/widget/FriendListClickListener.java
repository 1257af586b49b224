/*
 * Opens the friend profile screen for a tapped search result. Each row of the popup's userResults
 * is a HashMap whose group, account, name and userId values are passed as String extras. Row order
 * must match the positions the list reports.
 */
package com.al.social.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.social.FriendInfoActivity;

import java.util.HashMap;

class FriendListClickListener implements AdapterView.OnItemClickListener {
    final SearchPopup searchPopup;

    FriendListClickListener(SearchPopup searchPopup) {
        this.searchPopup = searchPopup;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(searchPopup.context, FriendInfoActivity.class);
        // Each value is cast to String; a missing key passes a null extra.
        intent.putExtra("groupName", (String) ((HashMap) searchPopup.userResults.get(position)).get("group"));
        intent.putExtra("account", (String) ((HashMap) searchPopup.userResults.get(position)).get("account"));
        intent.putExtra("nickName", (String) ((HashMap) searchPopup.userResults.get(position)).get("name"));
        intent.putExtra("userId", (String) ((HashMap) searchPopup.userResults.get(position)).get("userId"));
        searchPopup.context.startActivity(intent);


    }
}
