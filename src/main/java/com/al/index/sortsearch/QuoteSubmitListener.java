/*
 * Validates and submits a quote from the quote dialog. It keeps the dialog open by clearing its
 * mShowing flag and then checks the unit price. Next it copies the product id and the price texts
 * onto the activity. Finally it either posts company details, when the activity's enabled flag is
 * false, or starts SendQuoteTask. Only the branch that passes the price checks sets mShowing back
 * to true, which lets the dialog close.
 */
package com.al.index.sortsearch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class QuoteSubmitListener implements DialogInterface.OnClickListener {
	final QuoteClickListener quoteClick;
	private final AlertDialog dialog;
	private final View dialogView;
	private final JSONObject product;
	private final TextView companyField;
	private final TextView contactField;
	private final TextView phoneField;
	QuoteSubmitListener(QuoteClickListener quoteClick, AlertDialog dialog, View dialogView, JSONObject product, TextView companyField, TextView contactField, TextView phoneField) {
		this.quoteClick = quoteClick;
		this.dialog = dialog;
		this.dialogView = dialogView;
		this.product = product;
		this.companyField = companyField;
		this.contactField = contactField;
		this.phoneField = phoneField;
	}
	/**
	 * Accepts any text that Double.parseDouble accepts, such as "12.5" or "1e3"; "abc" returns
	 * false.
	 */
	private static boolean isNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Clearing mShowing keeps the dialog open while the input is checked
		try {
			Field field = this.dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(this.dialog, false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		EditText unitPriceField = (EditText) dialogView.findViewById(R.id.quote_one);
		// This reads the quote_f view, which is a different field from the quote_total view that
		// PriceTextWatcher fills.
		EditText totalMovingPriceField = (EditText) dialogView.findViewById(R.id.quote_f);
		// An empty or non-numeric price shows a toast and leaves mShowing false, so the dialog
		// stays open for correction. A value above 10,000,000, such as 20000000, is handled the
		// same way.
		if ("".equals(unitPriceField.getText().toString().trim()) || !isNumber(unitPriceField.getText().toString().trim())) {
			Toast.makeText(quoteClick.loader.activity.getApplicationContext(), "请先填写价格信息！", Toast.LENGTH_SHORT).show();
		} else if (Double.parseDouble(unitPriceField.getText().toString().trim()) > 10000000) {
			Toast.makeText(quoteClick.loader.activity.getApplicationContext(), "价格不能大于一千万！", Toast.LENGTH_SHORT).show();
		} else {
			try {
				// These three activity fields become the product id, unit price and freight
				// arguments of SendQuoteTask, in that order after the inquiry id. The price text
				// is stored untrimmed.
				quoteClick.loader.activity.comInfo = product.getString("id");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			quoteClick.loader.activity.comName = unitPriceField.getText().toString();
			quoteClick.loader.activity.comId = totalMovingPriceField.getText().toString();
			
			if (!quoteClick.loader.activity.enabled) {
				// A blank company, contact or phone field returns early and skips the final
				// mShowing reset, so the dialog stays open.
				if ("".equals(companyField.getText().toString().trim())) {
					Toast.makeText(quoteClick.loader.activity.getApplicationContext(), "请填写公司名称！", Toast.LENGTH_SHORT).show();
					return;
				}
				if ("".equals(contactField.getText().toString().trim())) {
					Toast.makeText(quoteClick.loader.activity.getApplicationContext(), "请填写联系人信息！", Toast.LENGTH_SHORT).show();
					return;
				}
				if ("".equals(phoneField.getText().toString().trim())) {
					Toast.makeText(quoteClick.loader.activity.getApplicationContext(), "请填写联系方式！", Toast.LENGTH_SHORT).show();
					return;
				}
				Map params = new HashMap();
				params.put("companyName", companyField.getText().toString());
				params.put("linkMan", contactField.getText().toString());
				params.put("linkNum", phoneField.getText().toString());
				// This path only posts the company details; the quote itself is not sent from
				// here.
				ThreadPool.execute(
						new HttpRequestTask(
								new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("android_index/globaladdCompanyInfo.htmls").toString(),
								2,
								params,
								"addcompany",
								1));
			} else {
				new SendQuoteTask(quoteClick.loader.activity).execute(new String[] {
						(String) quoteClick.loader.activity.params.get("inquiryId"),
						quoteClick.loader.activity.comInfo,
						quoteClick.loader.activity.comName,
						quoteClick.loader.activity.comId});
			}

			// Restoring mShowing lets the dialog close after this click.
			try {
				Field field = this.dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(this.dialog, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
