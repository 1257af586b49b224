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
    public void a(MotionEvent motionEvent) {
        this.activity.loaded = false;
    }

    /**
     * Each call starts a new thread. A reset happens only if loaded is still true 3 s later.
     */
    public void b(MotionEvent motionEvent) {
        this.activity.loaded = true;
        new Thread(new DetailResetTask(this)).start();
    }

    public void c(MotionEvent motionEvent) {
    }

    public void d(MotionEvent motionEvent) {
    }

    public void e(MotionEvent motionEvent) {
    }

    public void a(MotionEvent motionEvent, float f, float f2) {
    }

    public void b(MotionEvent motionEvent, float f, float f2) {
    }

    public void onChartFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
    }
}
