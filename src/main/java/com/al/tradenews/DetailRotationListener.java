package com.al.tradenews;

import android.content.Context;
import android.content.Intent;
import android.view.OrientationEventListener;

class DetailRotationListener extends OrientationEventListener {
    final PriceDetailActivity activity;

    DetailRotationListener(PriceDetailActivity priceDetailActivity, Context context) {
        super(context);
        this.activity = priceDetailActivity;
    }

    // Open the full-screen chart once the device is turned to landscape
    public void onOrientationChanged(int i) {
        // In effect this opens the chart only for 61–119 or 226–299 degrees. For example 90 and
        // 270 open it, while 50, 220 and -1 do not.
        if ((i < 0 || i > 45) && i < 315 && ((i < 135 || i > 225) && ((i > 60 && i < 120) || (i > 210 && i < 300)))) {
            Intent intent = new Intent(this.activity, PriceChartActivity.class);
            intent.putExtra("xvals", this.activity.xValues);
            intent.putExtra("yvals", this.activity.yValues);
            // The "market" extra is built as market.name + "-" + sortName.
            intent.putExtra("market", new StringBuilder(String.valueOf(this.activity.market.name)).append("-").append(this.activity.sortName).toString());
            this.activity.startActivity(intent);
        }
    }
}
