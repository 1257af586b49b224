/*
 * Forwards clicks to the fragment's showSortPopup, passing the clicked view along.
 */
package com.al.tradenews.fragment;

import android.view.View;

// ---- 点击：打开品种选择弹窗 ----
class ToggleClickListener implements View.OnClickListener {
    final TradePriceFragment fragment;

    ToggleClickListener(TradePriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showSortPopup(view);
    }
}
