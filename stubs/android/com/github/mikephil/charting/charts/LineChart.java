/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting, not served by Maven Central): a line chart that
 * keeps the data it is given and draws each data set as a polyline (grid lines, the x labels below when the x axis
 * is at the bottom, the highlighted point as a vertical line); a tap selects the nearest point and tells the value
 * listener, and touches are reported to the gesture listener. No zoom, drag or animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

public class LineChart extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	/**
	 * onDraw never reads the right axis, so none is drawn; MPAndroidChart draws a right axis by
	 * default.
	 */
	private final YAxis axisRight = new YAxis();
	private final Legend legend = new Legend();
	private LineData data;
	private Highlight highlight;
	private String noDataText = "No chart data available.";
	private boolean touchEnabled = true;
	private float highlightLineWidth = 1f;
	private OnChartGestureListener gestureListener;
	private OnChartValueSelectedListener selectionListener;
	private float downX, downY;

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Ignored here; MPAndroidChart draws this text in a corner of the chart.
	 */
	public void setDescription(String desc) {
	}

	public void setNoDataTextDescription(String text) {
	}

	public void setNoDataText(String text) {
		noDataText = text;
	}

	public void setDrawGridBackground(boolean enabled) {
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setDragEnabled(boolean enabled) {
	}

	public void setScaleEnabled(boolean enabled) {
	}

	public void setPinchZoom(boolean enabled) {
	}

	public void setHighlightLineWidth(float width) {
		highlightLineWidth = width;
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public Legend getLegend() {
		return legend;
	}

	public void setOnChartGestureListener(OnChartGestureListener listener) {
		gestureListener = listener;
	}

	public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
		selectionListener = listener;
	}

	public void setData(LineData data) {
		this.data = data;
		highlight = null;
		invalidate();
	}

	/** The stand-in draws at once. */
	public void animateX(int durationMillis) {
		invalidate();
	}

	/** Selects a point (null clears the selection) and tells the value listener. */
	public void highlightTouch(Highlight h) {
		Entry e = h == null || data == null ? null : entryAt(h.getDataSetIndex(), h.getXIndex());
		highlight = e == null ? null : h;
		if (selectionListener != null) {
			if (highlight == null)
				selectionListener.onNothingSelected();
			else
				selectionListener.onValueSelected(e, h.getDataSetIndex(), h);
		}
		invalidate();
	}

	private Entry entryAt(int dataSetIndex, int xIndex) {
		if (dataSetIndex >= data.getDataSets().size())
			return null;
		for (Entry e : data.getDataSets().get(dataSetIndex).getYVals())
			if (e.getXIndex() == xIndex)
				return e;
		return null;
	}

	private int xCount() {
		return data.getXVals() == null ? 0 : data.getXVals().length;
	}

	private float margin() {
		return 24 * getResources().getDisplayMetrics().density;
	}

	private float xPos(int index) {
		int n = Math.max(1, xCount() - 1);
		return margin() + (getWidth() - 2 * margin()) * index / n;
	}

	protected void onDraw(Canvas canvas) {
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(10 * getResources().getDisplayMetrics().density);
		if (data == null || xCount() == 0) {
			paint.setColor(Color.GRAY);
			canvas.drawText(noDataText, margin(), getHeight() / 2, paint);
			return;
		}
		float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
		for (LineDataSet set : data.getDataSets())
			for (Entry e : set.getYVals()) {
				min = Math.min(min, e.getVal());
				max = Math.max(max, e.getVal());
			}
		if (max <= min) {
			max += 1;
			min -= 1;
		}
		float top = margin(), bottom = getHeight() - margin();
		paint.setStrokeWidth(1);
		if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled())
			for (int i = 0; i <= 4; i++) {
				paint.setColor(Color.LTGRAY);
				float y = top + (bottom - top) * i / 4;
				canvas.drawLine(margin(), y, getWidth() - margin(), y, paint);
				paint.setColor(axisLeft.getTextColor());
				canvas.drawText(String.valueOf((int) (max - (max - min) * i / 4)), 0, y, paint);
			}
		// Labels appear only for BOTTOM, so with the default TOP none are drawn; MPAndroidChart
		// draws them at any position.
		if (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
			paint.setColor(xAxis.getTextColor());
			// Only the first and last labels are drawn; MPAndroidChart spaces labels along the
			// whole axis.
			canvas.drawText(data.getXVals()[0], margin(), getHeight() - 2, paint);
			canvas.drawText(data.getXVals()[xCount() - 1], getWidth() / 2, getHeight() - 2, paint);
		}
		for (LineDataSet set : data.getDataSets()) {
			paint.setColor(set.getColor());
			paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
			Entry last = null;
			// Straight segments only: the data set's cubic, circle and value settings are never
			// read, unlike MPAndroidChart, which draws curves, dots and value labels when they are
			// set.
			for (Entry e : set.getYVals()) {
				if (last != null)
					canvas.drawLine(xPos(last.getXIndex()), bottom - (bottom - top) * (last.getVal() - min) / (max - min),
							xPos(e.getXIndex()), bottom - (bottom - top) * (e.getVal() - min) / (max - min), paint);
				last = e;
			}
		}
		if (highlight != null) {
			paint.setColor(data.getDataSets().get(highlight.getDataSetIndex()).getHighLightColor());
			paint.setStrokeWidth(highlightLineWidth);
			canvas.drawLine(xPos(highlight.getXIndex()), top, xPos(highlight.getXIndex()), bottom, paint);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled || data == null)
			return super.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			if (gestureListener != null)
				gestureListener.onChartGestureStart(event);
			return true;
		case MotionEvent.ACTION_UP:
			if (Math.hypot(event.getX() - downX, event.getY() - downY) < margin() / 2 && xCount() > 0) {
				int n = Math.max(1, xCount() - 1);
				int index = Math.round((event.getX() - margin()) * n / Math.max(1f, getWidth() - 2 * margin()));
				// A tap always selects data set 0; MPAndroidChart picks the data set nearest the
				// touch.
				highlightTouch(new Highlight(Math.max(0, Math.min(xCount() - 1, index)), 0));
				if (gestureListener != null)
					gestureListener.onChartSingleTapped(event);
			}
			if (gestureListener != null)
				gestureListener.onChartGestureEnd(event);
			return true;
		default:
			return true;
		}
	}
}
