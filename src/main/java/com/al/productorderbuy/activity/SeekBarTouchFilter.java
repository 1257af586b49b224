/*
 * Tells the menu drawer which views take their own drag moves: only a SeekBar returns true, so
 * sliding its thumb does not pull the drawer.
 */
package com.al.productorderbuy.activity;

import android.view.View;
import android.widget.SeekBar;

import net.simonvt.menudrawer.MenuDrawer;

class SeekBarTouchFilter implements MenuDrawer.OnInterceptMoveEventListener {
	
	final ProductOrderBuyActivity activity;
	
	SeekBarTouchFilter(ProductOrderBuyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean isViewDraggable(View v, int delta, int x, int y) {
		if (v instanceof SeekBar) return true;
		return false;
	}
}
