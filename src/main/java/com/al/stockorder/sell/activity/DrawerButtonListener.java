/*
 * Click listener that toggles the sell activity's side menu drawer on every press, opening it when
 * closed and closing it when open.
 */
package com.al.stockorder.sell.activity;

import android.view.View;

/**
 * 侧拉菜单的按钮点击事件<br>
 */

class DrawerButtonListener implements View.OnClickListener {

    final StockOrderSellActivity activity;

    DrawerButtonListener(StockOrderSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuDrawer.toggleMenu();
    }
}
