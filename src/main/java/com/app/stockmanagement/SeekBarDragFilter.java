/*
 * Tells the menu drawer that a view is draggable only when it is a SeekBar; for every other view
 * it returns false.
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.SeekBar;

class SeekBarDragFilter implements net.simonvt.menudrawer.MenuDrawer.OnInterceptMoveEventListener {

    final StockListActivity activity;

    SeekBarDragFilter(StockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isViewDraggable(View view, int x, int y, int dir) {
        return view instanceof SeekBar;
    }

}
