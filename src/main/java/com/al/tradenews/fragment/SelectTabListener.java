/*
 * Selects the market at the index fixed when the listener was built, so a single class can serve
 * every tab button.
 */
package com.al.tradenews.fragment;

import android.view.View;

class SelectTabListener implements View.OnClickListener {
    final TradePriceFragment fragment;
    private final int tab;

    SelectTabListener(TradePriceFragment fragment, int tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        fragment.selectMarket(tab);
    }
}
