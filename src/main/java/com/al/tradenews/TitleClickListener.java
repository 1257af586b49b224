package com.al.tradenews;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
    final PriceDetailActivity activity;
    private final View anchorView;

    TitleClickListener(PriceDetailActivity priceDetailActivity, View view) {
        this.activity = priceDetailActivity;
        this.anchorView = view;
    }

    /**
     * Passes the anchor view given at construction, not the view that was clicked.
     */
    public void onClick(View view) {
        this.activity.showTimePopup(this.anchorView);
    }
}
