/*
 * Handles a click on the sort tab by selecting tab 3 and opening the activity's popup with type 1.
 */
package com.al.index.sortsearch;

import android.view.View;

class SortTabClickListener implements View.OnClickListener {
    final CompanyListActivity activity;

    SortTabClickListener(CompanyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabHost.setCurrentTab(3);
        activity.showPopup(v, 1);
    }
}
