/* Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served by Maven Central): told when a point is selected or the selection cleared. */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Highlight;

public interface OnChartValueSelectedListener {
	void onValueSelected(Entry e, int dataSetIndex, Highlight h);

	void onNothingSelected();
}
