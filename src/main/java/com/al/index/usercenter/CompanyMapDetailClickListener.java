/*
 * On click, opens CompanyCenterActivity for the company selected on the map. The root id comes
 * from nameView's tag, which the marker listener and marker runnable set to part 3 of the marker
 * title.
 */
package com.al.index.usercenter;

import android.content.Intent;
import android.view.View;

class CompanyMapDetailClickListener implements View.OnClickListener {
    final CompanyMapActivity activity;

    CompanyMapDetailClickListener(CompanyMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity, CompanyCenterActivity.class);
        intent.putExtra("rootId", activity.nameView.getTag().toString());
        activity.startActivity(intent);
    }
}
