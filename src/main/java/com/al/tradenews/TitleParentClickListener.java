/*
 * Opens the market popup anchored to the clicked view itself, unlike TitleClickListener's stored
 * anchor.
 */
package com.al.tradenews;

import android.view.View;

class TitleParentClickListener implements View.OnClickListener {
    final PriceDetailActivity activity;

    TitleParentClickListener(PriceDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.showMarketPopup(view);
    }
}
