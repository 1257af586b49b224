package com.al.tradenews;

class DetailResetRunnable implements Runnable {
    final DetailResetTask task;

    DetailResetRunnable(DetailResetTask detailResetTask) {
        this.task = detailResetTask;
    }

    /**
     * Passes null to chart.a. Visibility 8 is View.GONE.
     */
    public void run() {
        this.task.gestureListener.activity.chart.a((com.github.mikephil.charting.e.c) null);
        this.task.gestureListener.activity.priceTip.setVisibility(8);
    }
}
