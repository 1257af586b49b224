package com.al.tradenews;

import android.view.View;

class TitleParentClickListener implements View.OnClickListener {
    final PriceDetailActivity activity;

    TitleParentClickListener(PriceDetailActivity priceDetailActivity) {
        this.activity = priceDetailActivity;
    }

    /**
     * Forwards the clicked view itself; TitleClickListener forwards a fixed anchor instead.
     */
    public void onClick(View view) {
        this.activity.showMarketPopup(view);
    }
}
