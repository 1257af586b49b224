/*
 * Handles a click on the category tab by selecting tab 1 and opening the activity's popup with
 * type 0.
 */
package com.al.index.sortsearch;

import android.view.View;

class CategoryTabClickListener implements View.OnClickListener {
    final CompanyListActivity activity;

    CategoryTabClickListener(CompanyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabHost.setCurrentTab(1);
        activity.showPopup(v, 0);
    }
}
