/*
 * Scroller that scales each animation duration passed to startScroll by a settable factor, which
 * defaults to 1.0, so a larger factor slows page changes.
 */
package com.al.index.widget.scrollpage;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
	private double scaleFactor = 1.0D;

	public DurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setScaleFactor(double scaleFactor) {
		this.scaleFactor = scaleFactor;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {

		// The product is truncated to int: 250 ms with factor 2.5 gives 625 ms, and with factor
		// 0.3 it gives 75 ms.
		super.startScroll(startX, startY, dx, dy,
				(int) (duration * scaleFactor));
	}
}
