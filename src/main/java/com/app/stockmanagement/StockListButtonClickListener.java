/*
 * A click listener that calls toggleMenu, which opens the activity's menu drawer when closed and
 * closes it when open.
 */
package com.app.stockmanagement;

import android.view.View;

/**
 * 现货库存: 按钮 【buttonslistener】
 */
class StockListButtonClickListener implements View.OnClickListener {

    final StockListActivity activity;

    StockListButtonClickListener(StockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.menuDrawer.toggleMenu();

    }

}
