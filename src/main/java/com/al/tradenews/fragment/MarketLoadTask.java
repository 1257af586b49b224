/*
 * Loads the market list twice: loadMarkets(false) runs on the UI thread in onPreExecute and
 * loadMarkets(true) runs in the background. After each success the market-settings button's parent
 * is shown, a default market is picked and the user markets are refreshed. A failed background
 * load only closes a running pull-to-refresh.
 */
package com.al.tradenews.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.al.tradenews.entity.Market;

class MarketLoadTask extends AsyncTask<String, Integer, Boolean> {
    final TradePriceFragment fragment;

    MarketLoadTask(TradePriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        return fragment.loadMarkets(true);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if ( fragment.getActivity()!=null ){
            if(result){
                ((View)fragment.marketSetButton.getParent()).setVisibility(View.VISIBLE);
                // With more than one market, index 0 is chosen if it has sorts and index 1
                // otherwise; e.g. markets [A with no sorts, B] selects B. With one or no markets
                // nothing is selected.
                if (fragment.markets.size()>1){
                    if ( ((Market) fragment.markets.get(0)).sorts.size() >0 ){
                        fragment.selectMarket(0);
                    }else{
                        fragment.selectMarket(1);
                    }
                }
                fragment.refreshUserMarkets();
            }else{
                // loading is set only by a pull-to-refresh, so the header is closed just in that
                // case.
                if(fragment.loading){
                    fragment.refreshLayout.refreshComplete();
                }
            }
        }

    }

    @Override
    protected void onPreExecute() {
        boolean loaded=fragment.loadMarkets(false);
        if(loaded ){
            ((View)fragment.marketSetButton.getParent()).setVisibility(View.VISIBLE);
            if (fragment.markets.size()>1){
                if ( ((Market) fragment.markets.get(0)).sorts.size() >0 ){
                    fragment.selectMarket(0);
                }else{
                    fragment.selectMarket(1);
                }
            }
            fragment.refreshUserMarkets();
        }
    }
}
