package com.al.tradenews;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.OnChartGestureListener;

class DetailGestureListener implements OnChartGestureListener {
    final PriceDetailActivity activity;

    DetailGestureListener(PriceDetailActivity priceDetailActivity) {
        this.activity = priceDetailActivity;
    }

    /**
     * Clearing loaded makes any pending DetailResetTask skip its reset.
     */
    public void onChartGestureStart(MotionEvent motionEvent) {
        this.activity.loaded = false;
    }

    /**
     * Each call starts a new thread. A reset happens only if loaded is still true 3 s later.
     */
    public void onChartGestureEnd(MotionEvent motionEvent) {
        this.activity.loaded = true;
        new Thread(new DetailResetTask(this)).start();
    }

    public void onChartLongPressed(MotionEvent motionEvent) {
    }

    public void onChartDoubleTapped(MotionEvent motionEvent) {
    }

    public void onChartSingleTapped(MotionEvent motionEvent) {
    }

    public void onChartScale(MotionEvent motionEvent, float f, float f2) {
    }

    public void onChartTranslate(MotionEvent motionEvent, float f, float f2) {
    }

    public void onChartFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
    }
}
