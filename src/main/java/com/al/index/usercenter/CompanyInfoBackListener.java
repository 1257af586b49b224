/*
 * On click, sets the static CompanyCenterActivity.pageIndex to 0 and then closes
 * CompanyInfoActivity; the close listener stores 1 instead.
 */
package com.al.index.usercenter;

import android.view.View;

class CompanyInfoBackListener implements View.OnClickListener {
    final CompanyInfoActivity activity;

    CompanyInfoBackListener(CompanyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CompanyCenterActivity.pageIndex=0;
        activity.finish();
    }
}
