/*
 * On click, opens CompanyMapActivity for the current company, passing zoom 9, rootId as ids and
 * the company name, all taken from CompanyCenterActivity's static fields.
 */
package com.al.index.usercenter;

import android.content.Intent;
import android.view.View;

class CompanyMapClickListener implements View.OnClickListener {
    final CompanyCenterActivity activity;

    CompanyMapClickListener(CompanyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity, CompanyMapActivity.class);
        // CompanyMapMarkersRunnable reads this zoom and also falls back to 9 when it is absent.
        intent.putExtra("zoom", 9);
        intent.putExtra("ids", CompanyCenterActivity.rootId);
        intent.putExtra("companyName", CompanyCenterActivity.companyName);
        activity.startActivity(intent);
    }
}
