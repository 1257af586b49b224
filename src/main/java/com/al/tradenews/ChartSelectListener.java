/*
 * Fills PriceChartActivity's priceTip with the selected point's x label and its value as an int,
 * both wrapped in yellow font tags and rendered through Html.fromHtml, followed by the unit 元/吨.
 */
package com.al.tradenews;

import android.text.Html;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class ChartSelectListener implements OnChartValueSelectedListener {
    final PriceChartActivity activity;

    ChartSelectListener(PriceChartActivity activity) {
        this.activity = activity;
    }

    /**
     * entry.getXIndex() indexes xValues, so it must stay below xValues.length. The cast drops the
     * fraction, so 15234.7 shows as 15234.
     */
    public void onValueSelected(Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.Highlight highlight) {
        this.activity.priceTip.setText(Html.fromHtml("\u65e5\u671f\uff1a<font color='#ffd800'>" + this.activity.xValues[entry.getXIndex()] + "</font>" + "   \u5747\u4ef7\uff1a<font color='#ffd800'>" + ((int) entry.getVal()) + "</font>" + " 元/吨"));
    }

    /**
     * Clearing the selection leaves the last tip text in place.
     */
    public void onNothingSelected() {
    }
}
