/*
 * Selects the market at index 1 on each click through the fragment's selectMarket.
 */
package com.al.tradenews.fragment;

import android.view.View;

// ---- 点击：选中第 1 个市场 ----
class SelectSecondTabListener implements View.OnClickListener {
    final TradePriceFragment fragment;

    SelectSecondTabListener(TradePriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectMarket(1);
    }
}
