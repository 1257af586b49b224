/*
 * Turns a tap on the six-cell inquiry grid into an activity launch with a "status" string extra.
 */
package com.al.membercenter.business;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.al.inquiryrelease.activity.InquiryReleaseActivity;
import com.al.productorderbuy.activity.ProductOrderBuyActivity;

class InquiryOrderItemClickListener implements OnItemClickListener {
    final BuyCenterFragment owner;
    
    InquiryOrderItemClickListener(BuyCenterFragment buyCenterFragment) {
        owner = buyCenterFragment;
    }
    
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
	// Positions 0 to 2 open the inquiry-release screen with status 0, 4 and 2 respectively.
	// Positions 3 to 5 open the product-order screen with the position minus 3, so position 4
	// sends "1".
	if (position < 3) {
	    Intent intent = new Intent(owner.getActivity(), InquiryReleaseActivity.class);
	    int state = 0;
	    switch (position) {
	    case 0:
		state = 0;
		break;
	    case 1:
		state = 4;
		break;
	    case 2:
		state = 2;
		break;
	    }
	    intent.putExtra("status", new StringBuilder(String.valueOf(state)).toString());
	    owner.startActivity(intent);
	} else {
	    Intent intent = new Intent(owner.getActivity(), ProductOrderBuyActivity.class);
	    intent.putExtra("status", new StringBuilder(String.valueOf(position - 3)).toString());
	    owner.startActivity(intent);
	}
    }
}
