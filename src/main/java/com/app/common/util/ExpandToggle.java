/*
 * Expands and collapses a content view when a toggle view is clicked, animating its height in
 * 12-pixel steps on a handler and rotating an arrow. The click listener picks the direction,
 * records it in statusMap under "showorhide", and posts the collapse or expand task. Both tasks
 * change the shared layoutParams object and set it again. Construct first, then call bindClick.
 */
package com.app.common.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import java.util.HashMap;
import java.util.Map;

/**
 * 布局展开与收起切换 
 */
public class ExpandToggle {
	
	
	private View toggleView;
	View contentView;
	View arrowView;
	/**
	 * Static, so every instance posts to the handler passed to the most recent constructor.
	 */
	static Handler handler;
	int previousHeight;
	int targetHeight;
	/**
	 * The view's own params object; changing its height and setting it again makes the view lay
	 * out anew.
	 */
	ViewGroup.LayoutParams layoutParams;
	RotateAnimation collapseAnim;
	RotateAnimation expandAnim; 
	private Context context;
	
	Map statusMap = new HashMap();
	
	/*
	 * 向上收起任务
	 */
	Runnable collapseTask = new CollapseTask(this);
	
	/*
	 * 向下展开任务
	 */
	Runnable expandTask = new ExpandTask(this);
	public ExpandToggle(Map _statusMap,Context _context, View _toggleView, View _contentView, View _arrowView, Handler _handler,
			int _targetHeight) {
		super();

		context = _context;
		statusMap = _statusMap;
		toggleView = _toggleView;
		contentView = _contentView;
		arrowView = _arrowView;
		handler = _handler;
		layoutParams = contentView.getLayoutParams();
		targetHeight = _targetHeight;

		// Rotates the arrow from 0 to 90 degrees about its centre in 120 ms; fillAfter keeps the
		// final angle between clicks.
		expandAnim = new RotateAnimation(0.0f, 90.0f, 
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF,	0.5f);

		expandAnim.setInterpolator(new LinearInterpolator());
		expandAnim.setDuration(120);
		expandAnim.setFillAfter(true);

		collapseAnim = new RotateAnimation(90.0f, 0.0f, 
						Animation.RELATIVE_TO_SELF, 0.5f, 
						Animation.RELATIVE_TO_SELF, 0.5f);
		collapseAnim.setInterpolator(new LinearInterpolator());
		collapseAnim.setDuration(120);
		collapseAnim.setFillAfter(true);

	}
	
	/**
	 * 绑定切换事件控制
	 */
	public void bindClick() {
		toggleView.setOnClickListener(new ToggleClickListener(this));
	}
}
