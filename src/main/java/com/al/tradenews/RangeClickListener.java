/*
 * Sets a preset range: the start is the value given at construction and the end is reset to the
 * activity's cacheEnd. It then closes the time popup and reloads prices.
 */
package com.al.tradenews;

import android.view.View;

class RangeClickListener implements View.OnClickListener {
    final PriceDetailActivity activity;
    private long range;

    public RangeClickListener(PriceDetailActivity activity, long range) {
        this.activity = activity;
        this.range = range;
    }

    public void onClick(View view) {
        this.activity.rangeStart = this.range;
        this.activity.rangeEnd = this.activity.cacheEnd;
        this.activity.timePopup.dismiss();
        this.activity.refreshPrices();
    }
}
