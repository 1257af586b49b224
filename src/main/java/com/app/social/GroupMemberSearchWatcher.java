/*
 * Filters group members by name whenever the search text changes. It keeps a separate filtered
 * list, which the adapter shows once that list exists.
 */
package com.app.social;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.HashMap;

class GroupMemberSearchWatcher implements TextWatcher {
    final GroupMemberActivity activity;

    GroupMemberSearchWatcher(GroupMemberActivity a) {
        activity = a;
    }

    public void afterTextChanged(Editable s) {
        // The first change creates the filtered list and gives it to the adapter. Later changes
        // clear and refill that same list, so the adapter's reference stays valid.
        if (activity.filteredMembers == null) {
            activity.filteredMembers = new ArrayList<HashMap<String, String>>();
            activity.adapter.setData(activity.filteredMembers);
        } else {
            activity.filteredMembers.clear();
        }
        for (HashMap<String, String> map : activity.members) {
            // This is a plain case-sensitive substring match, and an empty search matches every
            // member.
            if (map.get("name").toString()
                    .contains(activity.searchInput.getText().toString())) {
                activity.filteredMembers.add(map);
            }
        }
        activity.adapter.notifyDataSetChanged();
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
