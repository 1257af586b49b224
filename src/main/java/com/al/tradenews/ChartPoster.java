/*
 * Loads fresh prices into PriceDetailActivity: it replaces the adapter's rows, redraws the chart
 * from the given arrays, and stores those arrays on the activity for the selection and rotation
 * listeners.
 */
package com.al.tradenews;

import java.util.List;
import java.util.Map;

class ChartPoster implements Runnable {
    final PriceDetailActivity activity;
    private final List rows;
    private final String[] xValues;
    private final float[] yValues;

    ChartPoster(PriceDetailActivity activity, List rows, String[] xValues, float[] yValues) {
        this.activity = activity;
        this.rows = rows;
        this.xValues = xValues;
        this.yValues = yValues;
    }

    public void run() {
        // Clearing first keeps rows from an earlier load out of the list.
        this.activity.adapterItems.clear();
        for (Map row : (List<Map>) this.rows) {
            this.activity.adapterItems.add(row);
        }
        this.activity.adapter.notifyDataSetChanged();
        this.activity.drawChart(this.activity.chart, this.xValues, this.yValues);
        this.activity.xValues = this.xValues;
        this.activity.yValues = this.yValues;
        // The null check keeps later loads from starting a second orientation listener.
        if (this.activity.orientationListener == null) {
            this.activity.startOrientationListener();
        }
    }
}
