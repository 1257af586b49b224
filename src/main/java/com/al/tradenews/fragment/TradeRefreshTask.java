/*
 * Reloads the first page of trade news without the overlay; argument 1 makes the task clear the
 * list and close the refresh header.
 */
package com.al.tradenews.fragment;

class TradeRefreshTask implements Runnable {
    final TradeRefreshHandler handler;

    TradeRefreshTask(TradeRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.page = 1;
        new TradeLoadTask(handler.fragment, false).execute(1);
    }

}
