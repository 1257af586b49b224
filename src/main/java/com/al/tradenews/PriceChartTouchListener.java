package com.al.tradenews;

import android.view.MotionEvent;

import com.github.mikephil.charting.c.b;

/**
 * Sets the activity's running flag false or true on the matching event callbacks; the other
 * callbacks do nothing.
 */
class PriceChartTouchListener implements b {
	final PriceChartActivity activity;

	PriceChartTouchListener(PriceChartActivity activity) {
		this.activity = activity;
	}

	public void a(MotionEvent event) {
		activity.running = false;
	}

	public void a(MotionEvent event, float x, float y) {
	}

	public void a(MotionEvent event, MotionEvent event1, float x, float y) {
	}

	public void b(MotionEvent event) {
		this.activity.running = true;
		// running is set before the reset task starts, so the task sees true when it begins.
		new  Thread(new TouchResetTask(this)).start();
	}

	public void b(MotionEvent event, float x, float y) {
	}

	public void c(MotionEvent event) {
	}

	public void d(MotionEvent event) {
	}

	public void e(MotionEvent event) {
	}
}
