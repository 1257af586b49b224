/*
 * Handles the quote dialog's confirm button. It validates the unit price text, and when that fails
 * it shows a tip and keeps the dialog open. Otherwise it starts a SendQuoteTask for the quote at
 * the stored list position and lets the dialog close.
 */
package com.al.inquiryrelease.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.al.common.entity.AppConfig;
import com.app.common.util.ValidateUtil;

import java.lang.reflect.Field;

class QuoteSubmitListener implements DialogInterface.OnClickListener {
	private final int position;
	final FeedbackClickListener holder;

	QuoteSubmitListener(FeedbackClickListener feedbackClickListener, int position) {
		this.holder = feedbackClickListener;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String strprice = holder.adapter.unitPriceEdit.getText().toString();
		// The decimal check runs first, so parseDouble below only sees text it has accepted. The
		// tip asks for at most two decimals.
		if (!ValidateUtil
				.isValidDecimal(strprice, 2)) {
			holder.adapter.tipView.setVisibility(View.VISIBLE);
			holder.adapter.tipView.setText("请正确填写单价,最多两位小数");
			try {
				Field field = dialog.getClass().getSuperclass()
						.getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				// Setting mShowing to false keeps the dialog open
				field.set(dialog, false);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		} else {
			double price = Double.parseDouble(strprice);
			// The range is exclusive at both ends: "0" and "10000000" are rejected, while
			// "9999999.99" passes.
			if (!(price > 0 && price < 10000000f)) {
				holder.adapter.tipView.setText("单价需大于0小于1千万");
				holder.adapter.tipView.setVisibility(View.VISIBLE);
				try {
					Field field = dialog.getClass().getSuperclass()
							.getSuperclass().getDeclaredField("mShowing");
					field.setAccessible(true);
					// Setting mShowing to false keeps the dialog open
					field.set(dialog, false);

				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
		}
		holder.adapter.tipView.setVisibility(View.GONE);
		// The task takes the request URL and the position as a string, which it parses back to
		// find the quote.
		SendQuoteTask task = new SendQuoteTask(holder.adapter,
				holder.adapter.context);
		StringBuilder sb = new StringBuilder();
		sb.append(AppConfig.baseUrl);
		sb.append("android_inquiry_b/sendQuoteBack.htmls");
		task.execute(sb.toString(), position + "");
		try {
			Field field = dialog.getClass().getSuperclass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			// Setting mShowing to true lets the dialog close on this click
			field.set(dialog, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
