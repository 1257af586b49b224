/*
 * Sets a preset window that ends one day before now, sets dayOffset to 5, closes the popup and
 * reloads the view under a fixed label.
 */
package com.al.tradenews;

import android.view.View;

class ShowTimeClickListener2 implements View.OnClickListener {
    final PriceDetailActivity activity;

    ShowTimeClickListener2(PriceDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // From 15 days ago up to yesterday
        this.activity.rangeStart = System.currentTimeMillis() - 1296000000L;
        // Both bounds keep the current time of day, so the window spans 14 days and neither end
        // sits at midnight.
        this.activity.rangeEnd = System.currentTimeMillis() - 86400000L;
        this.activity.dayOffset = 5;
        this.activity.timePopup.dismiss();
        this.activity.loadPriceView("前五个交易日");
    }
}
