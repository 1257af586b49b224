/*
 * Dialog click listener that, once the user confirms, starts a BatchStockTask for the goods-van
 * activity and passes it the two strings captured at construction, first then second.
 */
package com.al.productordersell.activity;

import android.content.DialogInterface;

/**
 * 发货运输的监听类
 * **/
class GoodsVanConfirmListener implements DialogInterface.OnClickListener {
	final ProductOrderGoodsVanActivity activity;
	private final String secondParam ;
	private final String firstParam;

	GoodsVanConfirmListener(ProductOrderGoodsVanActivity outer,
			final String firstParam, final String secondParam) {
		activity = outer;
		this.firstParam = firstParam;
		this.secondParam = secondParam;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The which argument is not read, so any dialog button wired to this listener starts the
		// task.
		BatchStockTask batchTask = new BatchStockTask(activity,
				activity);
		batchTask.execute(firstParam, secondParam);
	}

}
