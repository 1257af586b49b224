/*
 * Routes clicks from the search panel's buttons to the sell activity by view id: the cancel button
 * ends the search, while the cancel-or-confirm button and the plain global button both open the
 * filter.
 */
package com.al.stockorder.sell.activity;

import android.view.View;

import com.app.R;

/**
 * 搜索面板的按钮点击事件<br>
 */

class ActionButtonListener implements View.OnClickListener {

    final StockOrderSellActivity activity;

    ActionButtonListener(StockOrderSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any id other than the three matched falls through the switch and nothing happens.
        switch (v.getId()) {
        case R.id.global_cancel:
            activity.stopSearch();
            break;
        case R.id.global_cancelorconfirm_btn:
            activity.openFilter();
            break;
        case R.id.global_btn:
            activity.openFilter();
            break;
        }
    }

}
