/*
 * Positive button of the delete confirmation dialog, holding the URL, row position and action text
 * that DeleteOrderClickListener chose.
 */
package com.al.productorderbuy.adapter;

import android.content.DialogInterface;

//确定删除
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final BackoutOrderAdapter owner;
	private final String url;
	private final String position;
	private final String action;

	ConfirmDeleteListener(BackoutOrderAdapter adapter, String url,
                                 String position, String action) {
		this.owner = adapter;
		this.url = url;
		this.position = position;
		this.action = action;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		DeleteOrderTask deleteOrderTask = new DeleteOrderTask(owner, owner.context, owner.progress);
        // Each click starts a new DeleteOrderTask, passing URL, position and action in the order
        // its doInBackground reads them.
        deleteOrderTask.execute(new String[]{url, position, action});
	}
}
