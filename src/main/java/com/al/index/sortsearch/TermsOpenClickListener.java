/*
 * Opens CapacitySearchTermsActivity for a result with request code 1, the same code the address
 * picker is started with.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.view.View;

class TermsOpenClickListener implements View.OnClickListener {
    final CompanyListActivity activity;

    TermsOpenClickListener(CompanyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                CapacitySearchTermsActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
