/*
 * Forwards clicks to the fragment's showMarketPopup, passing the clicked view along.
 */
package com.al.tradenews.fragment;

import android.view.View;

// ---- 点击：打开市场下拉列表 ----
class DropdownClickListener implements View.OnClickListener {
    final TradePriceFragment fragment;

    DropdownClickListener(TradePriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showMarketPopup(view);
    }
}
