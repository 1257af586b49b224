/*
 * Tells the menu drawer which views handle a drag themselves. Only SeekBars return true, so
 * dragging one moves the bar instead of the drawer.
 */
package com.al.productordersell.activity;

import android.view.View;
import android.widget.SeekBar;

import net.simonvt.menudrawer.MenuDrawer;

class MenuDragFilter implements MenuDrawer.OnInterceptMoveEventListener {

	final ProductOrderSellActivity activity;

	MenuDragFilter(ProductOrderSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isViewDraggable(View v, int delta, int x, int y) {
		if (v instanceof SeekBar) {
			return true;
		} else {
			return false;
		}
	}

}
