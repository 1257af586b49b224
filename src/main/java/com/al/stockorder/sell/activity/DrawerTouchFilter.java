/*
 * Tells the menu drawer which views handle drag gestures themselves: only SeekBar views are
 * reported as draggable, so a drag that starts on a seek bar moves the bar rather than the drawer.
 */
package com.al.stockorder.sell.activity;

import android.view.View;
import android.widget.SeekBar;

import net.simonvt.menudrawer.MenuDrawer;

/**
 * 监听菜单的拖动区域<br>
 */

class DrawerTouchFilter implements MenuDrawer.OnInterceptMoveEventListener {

    final StockOrderSellActivity activity;

    DrawerTouchFilter(StockOrderSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isViewDraggable(View v, int pos, int x, int y) {
        return v instanceof SeekBar;
    }
}
