/*
 * Selects the market at index 0 on each click through the fragment's selectMarket.
 */
package com.al.tradenews.fragment;

import android.view.View;

// ---- 点击：选中第 0 个市场 ----
class SelectFirstTabListener implements View.OnClickListener {
    final TradePriceFragment fragment;

    SelectFirstTabListener(TradePriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectMarket(0);
    }
}
