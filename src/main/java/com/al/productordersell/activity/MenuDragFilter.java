package com.al.productordersell.activity;

import android.view.View;
import android.widget.SeekBar;

import net.simonvt.menudrawer.n;

/**
 * Returns true only for SeekBar views and false for all others.
 */
class MenuDragFilter implements n {

	final ProductOrderSellActivity activity;

	MenuDragFilter(ProductOrderSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean a(View v, int x, int y, int direction) {
		if (v instanceof SeekBar) {
			return true;
		} else {
			return false;
		}
	}

}
