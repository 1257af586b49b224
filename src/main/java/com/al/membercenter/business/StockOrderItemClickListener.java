/*
 * Opens the stock-order screen for a tapped grid cell and passes the cell's position as the
 * "status" string. The four cells give "0" to "3"; for example, "待收货" at position 2 sends "2".
 */
package com.al.membercenter.business;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.al.stockorder.buy.activity.StockOrderBuyActivity;

class StockOrderItemClickListener implements OnItemClickListener {
    final BuyCenterFragment owner;
    
    StockOrderItemClickListener(BuyCenterFragment buyCenterFragment) {
        owner = buyCenterFragment;
    }
    
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
	Intent intent = new Intent(owner.getActivity(), StockOrderBuyActivity.class);
	intent.putExtra("status", new StringBuilder(String.valueOf(position)).toString());
	owner.startActivity(intent);
    }

}
