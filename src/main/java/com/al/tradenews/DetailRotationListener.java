/*
 * Starts PriceChartActivity and passes it the activity's xValues and yValues arrays, plus a title
 * made of the market name and sort name joined by a dash.
 */
package com.al.tradenews;

import android.content.Context;
import android.content.Intent;
import android.view.OrientationEventListener;

class DetailRotationListener extends OrientationEventListener {
    final PriceDetailActivity activity;

    DetailRotationListener(PriceDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    // Open the full-screen chart once the device is turned to landscape
    public void onOrientationChanged(int orientation) {
        // Only angles 61–119 and 226–299 pass; 211–225 fail the (<135 or >225) test. For example,
        // 90 and 270 open the chart, while 220 and the unknown value −1 do not.
        if ((orientation < 0 || orientation > 45) && orientation < 315 && ((orientation < 135 || orientation > 225) && ((orientation > 60 && orientation < 120) || (orientation > 210 && orientation < 300)))) {
            Intent intent = new Intent(this.activity, PriceChartActivity.class);
            intent.putExtra("xvals", this.activity.xValues);
            intent.putExtra("yvals", this.activity.yValues);
            intent.putExtra("market", new StringBuilder(String.valueOf(this.activity.market.name)).append("-").append(this.activity.sortName).toString());
            this.activity.startActivity(intent);
        }
    }
}
