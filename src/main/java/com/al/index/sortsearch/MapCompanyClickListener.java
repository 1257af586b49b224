/*
 * Opens the company center for the company shown in the map info panel. It uses the rootId that
 * MapMarkerClickListener stores as the tag of nameText.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.view.View;

import com.al.index.usercenter.CompanyCenterActivity;

class MapCompanyClickListener implements View.OnClickListener {
    final CompanyMapModeActivity activity;
    
    MapCompanyClickListener(CompanyMapModeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CompanyCenterActivity.class);
        intent.putExtra("rootId", activity.nameText.getTag().toString());
        activity.startActivity(intent);
    }
}
