package com.al.tradenews;

class HighlightResetRunnable implements Runnable {
    final HighlightResetTask task;

    HighlightResetRunnable(HighlightResetTask task) {
        this.task = task;
    }

    /**
     * Runs on the handler's thread. It passes null to chart.highlightTouch and empties priceTip.
     */
    public void run() {
        this.task.touchListener.activity.chart.highlightTouch((com.github.mikephil.charting.utils.Highlight) null);
        this.task.touchListener.activity.priceTip.setText("");
    }
}
