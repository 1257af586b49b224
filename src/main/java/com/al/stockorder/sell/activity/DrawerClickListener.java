/*
 * Click listener with the same effect as the drawer button listener: every click toggles the sell
 * activity's menu drawer between open and closed.
 */
package com.al.stockorder.sell.activity;

import android.view.View;

/**
 * 侧拉菜单的点击事件<br>
 */
class DrawerClickListener implements View.OnClickListener {

    final StockOrderSellActivity activity;

    DrawerClickListener(StockOrderSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuDrawer.toggleMenu();
    }
}
