/*
 * A ListView that reports the full height of all its rows, so an outer scroll container does the
 * scrolling.
 */
package com.app.common.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 不可以滚动的ListView控件
 */

public class NoScrollListView extends ListView {

	public NoScrollListView(Context context) {
		super(context);
	}

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Integer.MAX_VALUE >> 2 is the largest size that fits beside the mode bits; AT_MOST with
		// it lets the list measure every row.
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST));

		// Padding is subtracted here and added back below, so the result equals the measured
		// height.
		int listHeight = getMeasuredHeight()
				- (getListPaddingTop() + getListPaddingBottom());
		int padding = getListPaddingTop() + getListPaddingBottom();

		int totalHeight = listHeight + padding;

		setMeasuredDimension(getMeasuredWidth(), totalHeight);
	}
}
