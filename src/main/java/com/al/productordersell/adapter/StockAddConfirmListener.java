/*
 * Confirm-button listener for the add-stock dialog. It checks the amount and then the date on the
 * adapter, starts StockAddTask with the url, row index and order id when both pass, and otherwise
 * shows a tip. The dialog's private mShowing field is set by reflection: true after a valid submit
 * and false after either validation failure.
 */
package com.al.productordersell.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.app.common.util.ValidateUtil;

import java.lang.reflect.Field;
import java.text.ParseException;

class StockAddConfirmListener implements DialogInterface.OnClickListener {
	
	final StockListAdapter adapter;
	private final String url;
	private final String index;
	private final String productOrderId;
	
	StockAddConfirmListener(StockListAdapter adapter, String url, String index, String productOrderId) {
		this.adapter = adapter;
		this.url = url;
		this.index = index;
		this.productOrderId = productOrderId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The amount text must pass isValidDecimal with 3, and a bad amount shows the amount tip
		// without the date being looked at.
		if (ValidateUtil.isValidDecimal(adapter.amountView.getText().toString(), 3)) {
			try {
				if (adapter.isDateNotBefore(adapter.initialDate, adapter.selectedDate)) {
					adapter.tipView.setText("");
					adapter.tipView.setVisibility(View.GONE);
					// The task starts before the field is written, so a reflection failure is
					// printed but the request is still sent.
					new StockAddTask(adapter, adapter.context).execute(new String[] {url, index, productOrderId});
					try {
						Field field = dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
						field.setAccessible(true);
						field.set(dialog, true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					adapter.tipView.setText("生产日期必须在当前日期之前！");
					adapter.tipView.setVisibility(View.VISIBLE);
					try {
						Field field = dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
						field.setAccessible(true);
						field.set(dialog, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (ParseException e) {
				// A date parse failure is only printed: no task starts, no tip changes and
				// mShowing is left as it was.
				e.printStackTrace();
			}
		} else {
			adapter.tipView.setText("库存量必须大于0，最多三位小数！");
			adapter.tipView.setVisibility(View.VISIBLE);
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
