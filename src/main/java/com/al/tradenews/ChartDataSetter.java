package com.al.tradenews;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

class ChartDataSetter implements Runnable {
    final ChartLoader loader;
    private final LineChart chart;
    private final LineData data;

    ChartDataSetter(ChartLoader loader, LineChart chart, LineData data) {
        this.loader = loader;
        this.chart = chart;
        this.data = data;
    }

    /**
     * Runs on the handler thread. setData comes before chart.animateX(1500), so that call always sees the
     * new data.
     */
    public void run() {
        this.chart.setData(this.data);
        this.chart.animateX(1500);
    }
}
