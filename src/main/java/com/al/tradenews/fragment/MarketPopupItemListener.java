/*
 * Handles a pick in the market drop-down: the chosen position is selected in the fragment, the
 * adapter redraws so the highlight moves, and the popup is closed.
 */
package com.al.tradenews.fragment;

import android.view.View;
import android.widget.AdapterView;

// ---- 市场下拉列表项点击：切换市场并刷新行情 ----
class MarketPopupItemListener implements AdapterView.OnItemClickListener {
    final TradePriceFragment fragment;
    private final MarketListAdapter adapter;

    MarketPopupItemListener(TradePriceFragment fragment, MarketListAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes markets directly, as the adapter's rows do.
        fragment.selectMarket(position);
        adapter.notifyDataSetChanged();
        fragment.marketPopup.dismiss();
    }
}
