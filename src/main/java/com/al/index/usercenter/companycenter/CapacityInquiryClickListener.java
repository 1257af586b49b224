/*
 * Opens PublishInquiryActivity from the capacity list's bottom bar for the company named by
 * CompanyCenterActivity.rootId.
 */
package com.al.index.usercenter.companycenter;

import android.content.Intent;
import android.view.View;

import com.al.index.usercenter.CompanyCenterActivity;
import com.al.inquiryrelease.activity.PublishInquiryActivity;

/**
 * 底部栏在线询盘按钮监听
 */
class CapacityInquiryClickListener implements View.OnClickListener{
			final CapacityListFragment fragment;

			CapacityInquiryClickListener(CapacityListFragment fragment) {
				super();
				this.fragment = fragment;
			}

			@Override
			public void onClick(View v) {
				Intent i=  new Intent(fragment.getActivity(),PublishInquiryActivity.class);				
				// Unlike the chat listener, this passes rootId as the raw String without parsing
				// it.
				i.putExtra("rootId", CompanyCenterActivity.rootId);
				fragment.startActivity(i);		
			}
		
}
