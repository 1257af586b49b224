/*
 * Filters the phone book list by name as the search text changes. It keeps a separate filtered
 * list, which the adapter shows once that list exists.
 */
package com.app.social;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.HashMap;

class ContactSearchWatcher implements TextWatcher {
    final PhoneBookActivity activity;

    ContactSearchWatcher(PhoneBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) { // 文本改变之后出发
        // On the first change the filtered list is created and bound to the adapter. Later changes
        // clear and reuse it, so the adapter never returns to the full list.
        if (activity.filteredContacts == null) {
            activity.filteredContacts = new ArrayList<HashMap>();
            activity.adapter.setData(activity.filteredContacts);
        } else {
            activity.filteredContacts.clear();
        }
        for (HashMap map : activity.contacts) {
            // Matching is a plain case-sensitive substring test on the name, so empty search text
            // matches every contact.
            if (map.get("name").toString().contains(activity.searchInput.getText().toString())) {
                activity.filteredContacts.add(map);
            }
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }
}
