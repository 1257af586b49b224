package com.al.social.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of the chat screens: tells its listener when its size changes (the soft keyboard opens or
 * closes), as (w, h, oldw, oldh).
 */
public class ResizeLayout extends LinearLayout {
	private BoundsListener listener;

	public ResizeLayout(Context context) {
		super(context);
	}

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(BoundsListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener != null) {
			listener.onBoundsChanged(w, h, oldw, oldh);
		}
	}
}
