/*
 * Handles a chart point selection on PriceDetailActivity. It shows priceTip with the point's x
 * label and its value as an int in red tags, then scrolls the list to the matching row.
 */
package com.al.tradenews;

import android.text.Html;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class DetailSelectListener implements OnChartValueSelectedListener {
    final PriceDetailActivity activity;

    DetailSelectListener(PriceDetailActivity activity) {
        this.activity = activity;
    }

    public void onValueSelected(Entry entry, int dataSetIndex, com.github.mikephil.charting.utils.Highlight highlight) {
        // The tip is made visible again here because DetailResetRunnable hides it after a gesture.
        this.activity.priceTip.setVisibility(View.VISIBLE);
        // getXIndex must stay below xValues.length.
        this.activity.priceTip.setText(Html.fromHtml("\u65e5\u671f\uff1a<font color='red'>" + this.activity.xValues[entry.getXIndex()] + "</font>" + "   \u5747\u4ef7\uff1a<font color='red'>" + ((int) entry.getVal()) + "</font>" + " 元/吨"));
        // entry.getXIndex() indexes both xValues and the list, so chart point order must match row order.
        this.activity.listView.setSelection(entry.getXIndex());
    }

    public void onNothingSelected() {
    }
}
