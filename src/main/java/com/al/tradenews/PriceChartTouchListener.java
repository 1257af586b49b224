/*
 * Clears the chart activity's running flag while a chart gesture is in progress. When the gesture
 * ends it sets the flag back and starts a HighlightResetTask on a new thread. The other gesture
 * callbacks do nothing.
 */
package com.al.tradenews;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.OnChartGestureListener;

class PriceChartTouchListener implements OnChartGestureListener {
	final PriceChartActivity activity;

	PriceChartTouchListener(PriceChartActivity activity) {
		this.activity = activity;
	}

	public void onChartGestureStart(MotionEvent event) {
		activity.running = false;
	}

	public void onChartScale(MotionEvent event, float x, float y) {
	}

	public void onChartFling(MotionEvent event, MotionEvent event1, float x, float y) {
	}

	public void onChartGestureEnd(MotionEvent event) {
		this.activity.running = true;
		new  Thread(new HighlightResetTask(this)).start();
	}

	public void onChartTranslate(MotionEvent event, float x, float y) {
	}

	public void onChartLongPressed(MotionEvent event) {
	}

	public void onChartDoubleTapped(MotionEvent event) {
	}

	public void onChartSingleTapped(MotionEvent event) {
	}
}
