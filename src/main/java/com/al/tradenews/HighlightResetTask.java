/*
 * Waits three seconds on the calling thread. While the activity's running flag is set, it then
 * posts HighlightResetRunnable, or HighlightClearRunnable if the sleep was interrupted.
 */
package com.al.tradenews;

class HighlightResetTask implements Runnable {
    final PriceChartTouchListener touchListener;

    HighlightResetTask(PriceChartTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void run() {
        try {
            Thread.sleep(3000);
            if (this.touchListener.activity.running) {
                this.touchListener.activity.handler.post(new HighlightResetRunnable(this));
            }
        } catch (InterruptedException e) {
            if (this.touchListener.activity.running) {
                this.touchListener.activity.handler.post(new HighlightClearRunnable(this));
            }
        }
    }
}
