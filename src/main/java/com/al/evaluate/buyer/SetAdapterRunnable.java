/*
 * Posted by refreshList so setAdapter runs on the handler's thread.
 */
package com.al.evaluate.buyer;

class SetAdapterRunnable implements Runnable {
    final BuyEvaluateActivity activity;

    SetAdapterRunnable(BuyEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.setAdapter(activity.adapter);
    }
}
