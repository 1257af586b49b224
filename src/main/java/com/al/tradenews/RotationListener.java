/*
 * Mirrors DetailRotationListener by closing PriceChartActivity when the device returns to an
 * upright or upside-down angle.
 */
package com.al.tradenews;

import android.content.Context;
import android.view.OrientationEventListener;

class RotationListener extends OrientationEventListener {
    final PriceChartActivity activity;

    RotationListener(PriceChartActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    // Close the chart once the device is turned back to portrait
    public void onOrientationChanged(int orientation) {
        // The bands are 0–30, 330–359 and 160–210; 90, 270 and the unknown value −1 keep the chart
        // open.
        if (orientation >= 0 && orientation <= 30) {
            this.activity.finish();
        } else if (orientation >= 330) {
            this.activity.finish();
        } else if (orientation >= 160 && orientation <= 210) {
            this.activity.finish();
        }
    }
}
