package com.al.tradenews;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

class ChartDataSetter implements Runnable {
    final ChartLoader loader;
    private final LineChart chart;
    private final LineData data;

    ChartDataSetter(ChartLoader chartLoader, LineChart lineChart, LineData lineData) {
        this.loader = chartLoader;
        this.chart = lineChart;
        this.data = lineData;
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
