package com.al.tradenews;

class HighlightResetRunnable implements Runnable {
    final HighlightResetTask task;

    HighlightResetRunnable(HighlightResetTask highlightResetTask) {
        this.task = highlightResetTask;
    }

    /**
     * Runs on the handler's thread. It passes null to chart.a and empties priceTip.
     */
    public void run() {
        this.task.touchListener.activity.chart.a((com.github.mikephil.charting.e.c) null);
        this.task.touchListener.activity.priceTip.setText("");
    }
}
