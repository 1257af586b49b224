/*
 * Waits half a second on the calling thread, then posts a ChartDataSetter to the activity's
 * handler so the chart gets its data and animation on the handler's thread.
 */
package com.al.tradenews;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

class ChartLoader implements Runnable {
    final PriceChartActivity activity;
    private final LineChart chart;
    private final LineData data;

    ChartLoader(PriceChartActivity activity, LineChart chart, LineData data) {
        this.activity = activity;
        this.chart = chart;
        this.data = data;
    }

    public void run() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            // An interrupt only prints the trace; the post still happens.
            e.printStackTrace();
        }
        this.activity.handler.post(new ChartDataSetter(this, this.chart, this.data));
    }
}
