/*
 * Drives PriceDetailActivity's loaded flag from chart gestures. A gesture start clears the flag. A
 * gesture end sets it and starts a DetailResetTask thread, which three seconds later resets the
 * highlight only if no new gesture has begun.
 */
package com.al.tradenews;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.OnChartGestureListener;

class DetailGestureListener implements OnChartGestureListener {
    final PriceDetailActivity activity;

    DetailGestureListener(PriceDetailActivity activity) {
        this.activity = activity;
    }

    public void onChartGestureStart(MotionEvent event) {
        this.activity.loaded = false;
    }

    public void onChartGestureEnd(MotionEvent event) {
        this.activity.loaded = true;
        // Each gesture end starts its own thread.
        new Thread(new DetailResetTask(this)).start();
    }

    public void onChartLongPressed(MotionEvent event) {
    }

    public void onChartDoubleTapped(MotionEvent event) {
    }

    public void onChartSingleTapped(MotionEvent event) {
    }

    public void onChartScale(MotionEvent event, float x, float y) {
    }

    public void onChartTranslate(MotionEvent event, float x, float y) {
    }

    public void onChartFling(MotionEvent event, MotionEvent event1, float x, float y) {
    }
}
