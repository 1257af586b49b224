/*
 * Runs on the Timer's thread each second and hands listReadyRunnable to uiHandler for the UI work.
 */
package com.app.capacity;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    RefreshTimerTask(CapacityManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CapacityManagerActivity.uiHandler.post(activity.listReadyRunnable);
    }

    final CapacityManagerActivity activity;
}
