/*
 * Applies a custom range. It closes the time popup, writes both bounds to timeText formatted by
 * DateUtil.DATE_FORMAT with a separator between them, then reloads prices.
 */
package com.al.tradenews;

import android.view.View;

import com.app.common.util.DateUtil;

class SubmitClickListener implements View.OnClickListener {
    final PriceDetailActivity activity;

    SubmitClickListener(PriceDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.timePopup.dismiss();
        this.activity.timeText.setText(new StringBuilder(String.valueOf(DateUtil.DATE_FORMAT.format(this.activity.rangeStart))).append("至").append(DateUtil.DATE_FORMAT.format(this.activity.rangeEnd)).toString());
        this.activity.refreshPrices();
    }
}
