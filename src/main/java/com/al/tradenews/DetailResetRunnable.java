/*
 * Posted by DetailResetTask after its three-second wait; it clears the chart highlight and hides
 * priceTip.
 */
package com.al.tradenews;

import android.view.View;

class DetailResetRunnable implements Runnable {
    final DetailResetTask task;

    DetailResetRunnable(DetailResetTask task) {
        this.task = task;
    }

    /**
     * Passes null to chart.highlightTouch.
     */
    public void run() {
        this.task.gestureListener.activity.chart.highlightTouch((com.github.mikephil.charting.utils.Highlight) null);
        // GONE also removes the tip from the layout.
        this.task.gestureListener.activity.priceTip.setVisibility(View.GONE);
    }
}
