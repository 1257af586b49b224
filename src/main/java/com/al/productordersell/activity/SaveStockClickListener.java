/*
 * Validates the add-stock dialog when its save button is pressed and starts an AddStockTask with
 * the URL and order id once both checks pass. The amount must pass ValidateUtil.isValidDecimal
 * with 3 as its second argument, and dateText must be on or after selectedDate. Each outcome sets
 * the dialog's private mShowing field by reflection: true after the task starts, false after a
 * failed check, which also shows the reason in the tip view.
 */
package com.al.productordersell.activity;

import android.content.DialogInterface;
import android.view.View;

import com.app.common.util.ValidateUtil;

import java.lang.reflect.Field;
import java.text.ParseException;

class SaveStockClickListener implements DialogInterface.OnClickListener {

	final ProductOrderSellStockItemActivity activity;

	private final String url;

	private final String orderId;

	SaveStockClickListener(ProductOrderSellStockItemActivity activity, String url, String orderId) {
		this.activity = activity;
		this.url = url;
		this.orderId = orderId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (ValidateUtil.isValidDecimal(activity.dialogAmountView.getText().toString(), 3)) {
			try {
				if (activity.isDateAfterOrEqual(activity.dateText, activity.selectedDate)) {
					activity.dialogTipView.setText("");
					activity.dialogTipView.setVisibility(View.GONE);
					new AddStockTask(activity, activity).execute(new String[] { url, orderId });
					try {
						Field field = dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
						field.setAccessible(true);
						field.set(dialog, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					activity.dialogTipView.setText("生产日期必须在当前日期之前！");
					activity.dialogTipView.setVisibility(View.VISIBLE);
					try {
						Field field = dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
						field.setAccessible(true);
						field.set(dialog, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

		} else {
			activity.dialogTipView.setText("库存量必须大于0，最多三位小数！");
			activity.dialogTipView.setVisibility(View.VISIBLE);
			try {
				Field field = dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
