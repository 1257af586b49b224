/*
 * Runs on the thread that DetailGestureListener starts at each gesture end; it changes the UI only
 * through the handler posts.
 */
package com.al.tradenews;

class DetailResetTask implements Runnable {
    final DetailGestureListener gestureListener;

    DetailResetTask(DetailGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    /**
     * Sleeps 3 s, then posts only if no onChartGestureStart has cleared loaded in the meantime.
     */
    public void run() {
        try {
            Thread.sleep(3000);
            if (this.gestureListener.activity.loaded) {
                this.gestureListener.activity.handler.post(new DetailResetRunnable(this));
            }
        } catch (InterruptedException e) {
            // An interrupt still clears the highlight but leaves priceTip showing, because
            // DetailClearRunnable does not hide it.
            if (this.gestureListener.activity.loaded) {
                this.gestureListener.activity.handler.post(new DetailClearRunnable(this));
            }
            e.printStackTrace();
        }
    }
}
