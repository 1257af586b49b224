/* Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served by Maven Central): the entries of one line and how it is drawn. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet {
	final List<Entry> entries;
	final String label;
	boolean drawCubic = false;
	boolean drawCircles = true;
	boolean drawValues = true;
	/**
	 * MPAndroidChart starts the line width at 2.5, not 1.
	 */
	float lineWidth = 1f;
	int color = Color.rgb(140, 234, 255);
	int highLightColor = Color.rgb(255, 187, 115);

	public LineDataSet(List<Entry> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	public void setDrawCubic(boolean enabled) {
		drawCubic = enabled;
	}

	public void setDrawCircles(boolean enabled) {
		drawCircles = enabled;
	}

	public void setDrawValues(boolean enabled) {
		drawValues = enabled;
	}

	/**
	 * Not clamped here; MPAndroidChart keeps the width between 0.2 and 10.
	 */
	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setHighLightColor(int color) {
		highLightColor = color;
	}

	public List<Entry> getYVals() {
		return entries;
	}

	public int getColor() {
		return color;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public int getHighLightColor() {
		return highLightColor;
	}
}
