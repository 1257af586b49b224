package com.al.tradenews;

import android.content.Context;
import android.view.OrientationEventListener;

class RotationListener extends OrientationEventListener {
    final PriceChartActivity activity;

    RotationListener(PriceChartActivity priceChartActivity, Context context) {
        super(context);
        this.activity = priceChartActivity;
    }

    // Close the chart once the device is turned back to portrait
    public void onOrientationChanged(int i) {
        // -1 never matches, so the chart stays open. Angles 31–159 and 211–329 also keep it open.
        if (i >= 0 && i <= 30) {
            this.activity.finish();
        } else if (i >= 330) {
            this.activity.finish();
        } else if (i >= 160 && i <= 210) {
            this.activity.finish();
        }
    }
}
