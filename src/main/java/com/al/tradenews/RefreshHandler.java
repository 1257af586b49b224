package com.al.tradenews;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 配置下拉刷新
 */
class RefreshHandler implements in.srain.cube.views.ptr.i {
	final TradeNewsActivity activity;

	RefreshHandler(TradeNewsActivity activity) {
		this.activity = activity;
	}

	public void a(PtrFrameLayout frame) {
		// The refresh is posted to the layout's queue, not run inside this callback.
		this.activity.refreshLayout.post(new RefreshTask(this));
	}

	public boolean a(PtrFrameLayout frame, View content, View header) {
		return in.srain.cube.views.ptr.c.b(frame, content, header);
	}
}
