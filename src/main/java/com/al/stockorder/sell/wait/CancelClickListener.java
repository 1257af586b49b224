/*
 * Cancel-button handler for the dialog built in showConfirmDialog; its onClick takes no action.
 */
package com.al.stockorder.sell.wait;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final IndentGoodsVanActivity activity;
	CancelClickListener(IndentGoodsVanActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//啥都不做
	}
   
}
