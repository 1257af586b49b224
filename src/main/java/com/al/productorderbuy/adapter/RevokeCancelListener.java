/*
 * Cancel handler for the yes/no row-action dialog; clicking it starts no request.
 */
package com.al.productorderbuy.adapter;

import android.content.DialogInterface;

class RevokeCancelListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
	
	final BuyOrderAdapter adapter;

	 RevokeCancelListener(BuyOrderAdapter adapter){
		this.adapter = adapter;
	}
}
