/*
 * Sets a preset window that ends one day before now, sets dayOffset to 3, closes the popup and
 * reloads the view under a fixed label.
 */
package com.al.tradenews;

import android.view.View;

class ShowTimeClickListener implements View.OnClickListener {
    final PriceDetailActivity activity;

    ShowTimeClickListener(PriceDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // From 13 days ago up to yesterday
        this.activity.rangeStart = System.currentTimeMillis() - 1123200000L;
        // Both bounds keep the current time of day, so the window spans 12 days and neither end
        // sits at midnight.
        this.activity.rangeEnd = System.currentTimeMillis() - 86400000L;
        this.activity.dayOffset = 3;
        this.activity.timePopup.dismiss();
        this.activity.loadPriceView("前三个交易日");
    }
}
