/*
 * On click, sets the static CompanyCenterActivity.pageIndex to 1 and then closes
 * CompanyInfoActivity; the back listener stores 0 instead.
 */
package com.al.index.usercenter;

import android.view.View;

class CompanyInfoCloseListener implements View.OnClickListener {
    final CompanyInfoActivity activity;

    CompanyInfoCloseListener(CompanyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CompanyCenterActivity.pageIndex=1;
        activity.finish();
    }
}
