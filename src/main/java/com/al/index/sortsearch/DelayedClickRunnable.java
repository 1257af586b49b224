/*
 * Clicks the holder's trigger view programmatically, and swallows any exception from the click,
 * including one from a missing view.
 */
package com.al.index.sortsearch;

class DelayedClickRunnable implements Runnable {
    final InitialSortLoader holder;

    DelayedClickRunnable(InitialSortLoader holder) {
        this.holder = holder;
    }

    public void run() {
        try {
            holder.triggerView.performClick();
        } catch (Exception e) {
        }
    }
}
