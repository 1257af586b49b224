/*
 * Removes the chart highlight and leaves priceTip as it is; DetailResetTask posts it when its
 * sleep is interrupted.
 */
package com.al.tradenews;

class DetailClearRunnable implements Runnable {
    final DetailResetTask task;

    DetailClearRunnable(DetailResetTask task) {
        this.task = task;
    }

    public void run() {
        this.task.gestureListener.activity.chart.highlightTouch((com.github.mikephil.charting.utils.Highlight) null);
    }
}
