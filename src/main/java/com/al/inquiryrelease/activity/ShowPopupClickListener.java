/*
 * Shows the unit popup below the clicked view. The first click lets the activity build it through
 * showWindow, and later clicks reuse the existing popupWindow.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.app.GoobleService;

class ShowPopupClickListener implements OnClickListener {
	final PublishInquiryActivity activity;
	ShowPopupClickListener(PublishInquiryActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.popupWindow==null){
			activity.showWindow(v);
		}else{
			// The x offset of 20 is scaled by the session's screen density; a density of 2 gives
			// 40 pixels.
			activity.popupWindow.showAsDropDown(v,(int)(20.0F*GoobleService.session.getDensity()),0);
		}
	}
}
