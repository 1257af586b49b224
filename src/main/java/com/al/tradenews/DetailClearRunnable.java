package com.al.tradenews;

class DetailClearRunnable implements Runnable {
    final DetailResetTask task;

    DetailClearRunnable(DetailResetTask detailResetTask) {
        this.task = detailResetTask;
    }

    /**
     * Unlike DetailResetRunnable, this leaves priceTip visible.
     */
    public void run() {
        this.task.gestureListener.activity.chart.highlightTouch((com.github.mikephil.charting.utils.Highlight) null);
    }
}
