package com.al.tradenews;

import android.view.View;
import android.widget.ExpandableListView;

import com.al.tradenews.adapter.SelectedSortExpandableAdapter;
import com.al.tradenews.entity.Market;

class MarketItemClickListener implements ExpandableListView.OnChildClickListener {
    final PriceDetailActivity activity;
    private final SelectedSortExpandableAdapter sortAdapter;

    MarketItemClickListener(PriceDetailActivity priceDetailActivity, SelectedSortExpandableAdapter selectedSortExpandableAdapter) {
        this.activity = priceDetailActivity;
        this.sortAdapter = selectedSortExpandableAdapter;
    }

    /**
     * i indexes markets and i2 indexes that market's sorts. Each sort is a String[] holding the id
     * at 0 and the name at 1.
     */
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long j) {
        this.activity.market = (Market) this.activity.markets.get(i);
        this.activity.sortId = ((String[]) this.activity.market.sorts.get(i2))[0];
        this.activity.sortName = ((String[]) this.activity.market.sorts.get(i2))[1];
        // The adapter gets the new sortId before refreshPrices runs.
        this.sortAdapter.setSelectedSort(this.activity.sortId);
        this.activity.refreshPrices();
        this.activity.marketPopup.dismiss();
        // Returning false reports the click as unhandled to ExpandableListView.
        return false;
    }
}
