/*
 * Handles a click on the address tab. It opens the province-only address picker when the activity
 * is already busy, then selects tab 2.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.view.View;

import com.al.common.plug_in.select_address.activity.Globle_SelectAddressActivity;

class AddressTabClickListener implements View.OnClickListener {
    final CompanyListActivity activity;

    AddressTabClickListener(CompanyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // TabChangeListener opens the picker only while busy is false, and then sets busy. This
        // branch covers clicks made after busy has become true.
        if (activity.busy) {
            Intent intent = new Intent(activity,
                    Globle_SelectAddressActivity.class);
            intent.putExtra("deep", 1);
            intent.putExtra("onlyprovince", 1);
            activity.startActivityForResult(intent, 1);
        }
        activity.tabHost.setCurrentTab(2);
    }
}
