/*
 * Runs on the scheduler thread and hands the scroll to the UI thread through post.
 */
package com.al.index;

class ScrollTask implements Runnable {
    final TradeLoader task;

    ScrollTask(TradeLoader task){
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.rootView.post(new ScrollPostRunnable(this));
    }
}
