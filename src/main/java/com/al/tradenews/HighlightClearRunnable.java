/*
 * Clears the chart highlight without touching priceTip; HighlightResetTask posts it when its sleep
 * is interrupted.
 */
package com.al.tradenews;

class HighlightClearRunnable implements Runnable {
    final HighlightResetTask task;

    HighlightClearRunnable(HighlightResetTask task) {
        this.task = task;
    }

    public void run() {
        this.task.touchListener.activity.chart.highlightTouch((com.github.mikephil.charting.utils.Highlight) null);
    }
}
