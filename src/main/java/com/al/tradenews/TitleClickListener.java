/*
 * Opens the time-range popup, anchored to the view given at construction rather than the clicked
 * view.
 */
package com.al.tradenews;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
    final PriceDetailActivity activity;
    private final View anchorView;

    TitleClickListener(PriceDetailActivity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    public void onClick(View view) {
        this.activity.showTimePopup(this.anchorView);
    }
}
