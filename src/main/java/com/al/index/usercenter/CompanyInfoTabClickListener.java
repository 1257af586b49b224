/*
 * On click, selects page tabIndex of CompanyInfoActivity's pager; tabIndex is fixed at
 * construction, so each instance always switches to the same page.
 */
package com.al.index.usercenter;

import android.view.View;

class CompanyInfoTabClickListener implements View.OnClickListener {
    final CompanyInfoActivity activity;
    private final int tabIndex;

    CompanyInfoTabClickListener(CompanyInfoActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        // 头部单击切换tab选中
        activity.pager.setCurrentItem(tabIndex);
    }
}
