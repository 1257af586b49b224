/*
 * Confirm-button handler for the dialog. It starts an OperateTask with the request URL and the
 * action name, and the task reads the selected ids from the activity itself.
 */
package com.al.stockorder.sell.wait;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final IndentGoodsVanActivity activity;
	/**
	 * Holds the request URL passed by showConfirmDialog; OperateTask receives it as params[0].
	 */
	private final String indentIds;
	private final String actionName;
	ConfirmClickListener(IndentGoodsVanActivity activity, String indentIds,String actionName) {
		this.indentIds=indentIds;
		this.activity=activity;
		this.actionName=actionName;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		OperateTask mytask=new OperateTask(activity,activity);
		mytask.execute(indentIds,actionName);
	}

}
