/*
 * Cancel handler for the stock confirm dialog; clicking it starts no request and changes no state.
 */
package com.al.productorderbuy.adapter;

import android.content.DialogInterface;

class StockCancelListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	
	final InventoryAdapter adapter;

	 StockCancelListener(InventoryAdapter adapter){
		this.adapter = adapter;
	}
	
}
