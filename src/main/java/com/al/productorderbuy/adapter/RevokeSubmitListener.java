/*
 * Confirm handler for the revoke-reason dialog. A blank reason shows an error in statusView and
 * sets the dialog's private mShowing flag to false, so the dialog stays up for another try. A
 * filled reason hides the error, starts RevokeOrderTask and sets the flag back to true.
 */
package com.al.productorderbuy.adapter;

import android.content.DialogInterface;
import android.view.View;

import java.lang.reflect.Field;

class RevokeSubmitListener implements DialogInterface.OnClickListener {

	private final String stockId;
	private final String productOrderId;
	private final String actionType;

	RevokeSubmitListener(BuyOrderAdapter adapter, String actionURL,
			String position, String orderId) {
		this.adapter = adapter;

		// The arguments are stored in order and passed on as URL, row index and order id, the
		// order in which RevokeOrderTask reads them.
		this.stockId = actionURL;
		this.productOrderId = position;
		this.actionType = orderId;
	}

	/**
	 * 
	 * 重写此方法，为了防止dialog点击button自动关闭
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (adapter.reasonView.getText().toString().trim().equals("")) {
			adapter.statusView.setText("撤单原因不能为空！");
			adapter.statusView.setVisibility(View.VISIBLE);
			try {
				Field field = dialog.getClass().getSuperclass()
						.getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {

			adapter.statusView.setVisibility(View.GONE);
			RevokeOrderTask task = new RevokeOrderTask(adapter, adapter.context);
			task.execute(new String[] { stockId, productOrderId, actionType });

			try {
				Field field = dialog.getClass().getSuperclass()
						.getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	final BuyOrderAdapter adapter;

}
