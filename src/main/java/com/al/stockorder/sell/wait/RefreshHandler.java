/*
 * Pull-to-refresh handler for the activity's refresh layout. A pull is allowed only when the list
 * content can be pulled down, using the library's default check. A refresh posts a ReloadRunnable
 * that reloads page one, and update ends the animation through StopRefreshRunnable.
 */
package com.al.stockorder.sell.wait;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {
	final IndentGoodsVanActivity activity;
	RefreshHandler(IndentGoodsVanActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.refreshLayout.post(new ReloadRunnable(this));
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

}
