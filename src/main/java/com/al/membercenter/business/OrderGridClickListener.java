/*
 * Turns a tap on the production-order grid into a screen launch with a String "status" extra. The
 * first four positions open the inquiry screen, position 4 opens the stock-order sell screen, and
 * the remaining positions open the product order screen.
 */
package com.al.membercenter.business;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.al.inquiryreciever.activity.InquiryRecieverActivity;
import com.al.productordersell.activity.ProductOrderSellActivity;
import com.al.productordersell.activity.ProductOrderSellStockActivity;

class OrderGridClickListener implements AdapterView.OnItemClickListener {
	final SellCenterFragment fragment;

	OrderGridClickListener(SellCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if( position < 4 ) {
			Intent intent = new Intent(this.fragment.getActivity(), InquiryRecieverActivity.class);
			// Positions 2 and 3 are remapped, so positions 0 to 3 send statuses 0, 1, 4 and 2.
			if( position == 2 )
				position += 2 ;
			else if( position == 3 )
				position --;
			intent.putExtra("status", position+"");
			this.fragment.startActivity(intent);
		} else if( position == 4 ) {
			Intent intent = new Intent(this.fragment.getActivity(), ProductOrderSellStockActivity.class);
			intent.putExtra("status", "4");
			this.fragment.startActivity(intent);
		} else {
			Intent intent = new Intent(this.fragment.getActivity(), ProductOrderSellActivity.class);
			// Positions 5 to 7 become statuses 0 to 2; for example, position 6 sends "1".
			intent.putExtra("status", (position - 5 )+"");
			this.fragment.startActivity(intent);
		}
	}
}
