/*
 * Opens the price detail screen for the tapped row of the fragment's price list. It passes the
 * row's sort id and name, the market the row belongs to, and the fragment's full market list.
 */
package com.al.tradenews.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.al.tradenews.PriceDetailActivity;
import com.al.tradenews.entity.Market;

import java.util.ArrayList;
import java.util.Map;

/**
 * 行情列表事件
 * 
 * @see AdapterView.OnItemClickListener
 */
class SortItemClickListener implements AdapterView.OnItemClickListener {

    /** 行情页面 */
    final TradePriceFragment fragment;

    /**
     * 构建行情列表事件
     * 
     * @param fragment
     *            行情页面
     */
    SortItemClickListener(TradePriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), PriceDetailActivity.class);
        // Rows are Maps keyed by column id; the value under key "1" is sent as the sort name.
        intent.putExtra("sortId", (String) ((Map) fragment.sortItems.get(position)).get("sortId"));
        intent.putExtra("sortName", (String) ((Map) fragment.sortItems.get(position)).get("1"));
        // Rows of the "自选行情" market come from mixed markets, so the row's "market" value is
        // matched against market names. With no break, the last match wins, and no match leaves
        // the extra unset.
        if (fragment.selectedMarket.name.equals("自选行情")) {
            for (Market market : (ArrayList<Market>) fragment.markets) {
                if (((String) ((Map) fragment.sortItems.get(position)).get("market"))
                        .equals(market.name)) {
                    intent.putExtra("market", market);
                }
            }
        } else {
            intent.putExtra("market", fragment.selectedMarket);
        }
        intent.putExtra("markets", fragment.markets);
        fragment.startActivity(intent);
    }

}
