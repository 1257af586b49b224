/*
 * Runs a pull-to-refresh for market prices: it marks the fragment as loading, then reloads the
 * market list if no market is selected, or else today's prices for the selected market's sort.
 */
package com.al.tradenews.fragment;

import java.util.Date;

import com.app.common.util.DateUtil;

class MarketRefreshTask implements Runnable {
    final MarketRefreshHandler handler;

    MarketRefreshTask(MarketRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Set first so that the load task closes the refresh header instead of handling the
        // overlay.
        handler.fragment.loading = true;
        if ( handler.fragment.selectedMarket==null){
            new MarketLoadTask(handler.fragment).execute("");
        }else{
            new DayPriceLoadTask(handler.fragment).execute(handler.fragment.selectedMarket.sortId, DateUtil.DATE_FORMAT.format(new Date()));
        }
    }

}
