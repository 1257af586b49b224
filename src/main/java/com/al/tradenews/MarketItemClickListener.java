/*
 * Handles a tap on a sort under a market. It stores the market, sort id and sort name on
 * PriceDetailActivity, marks that sort selected in the adapter, reloads prices and closes the
 * market popup.
 */
package com.al.tradenews;

import android.view.View;
import android.widget.ExpandableListView;

import com.al.tradenews.adapter.SelectedSortExpandableAdapter;
import com.al.tradenews.entity.Market;

class MarketItemClickListener implements ExpandableListView.OnChildClickListener {
    final PriceDetailActivity activity;
    private final SelectedSortExpandableAdapter sortAdapter;

    MarketItemClickListener(PriceDetailActivity activity, SelectedSortExpandableAdapter sortAdapter) {
        this.activity = activity;
        this.sortAdapter = sortAdapter;
    }

    /**
     * groupPosition indexes markets and childPosition indexes that market's sorts. Each sort is a String[] holding the id
     * at 0 and the name at 1.
     */
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        this.activity.market = (Market) this.activity.markets.get(groupPosition);
        this.activity.sortId = ((String[]) this.activity.market.sorts.get(childPosition))[0];
        this.activity.sortName = ((String[]) this.activity.market.sorts.get(childPosition))[1];
        this.sortAdapter.setSelectedSort(this.activity.sortId);
        // refreshPrices is called only after market, sortId and sortName are all set.
        this.activity.refreshPrices();
        this.activity.marketPopup.dismiss();
        // Returning false tells ExpandableListView the click was not consumed here.
        return false;
    }
}
