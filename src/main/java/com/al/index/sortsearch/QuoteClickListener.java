/*
 * Opens the quote flow for one product. Without a logged-in user, it starts the login screen with
 * request code 100. Otherwise it builds a dialog from the s_inquiry_quote layout, connects a
 * PriceTextWatcher to compute the total, and attaches the cancel and submit handlers before
 * showing it. The activity's enabled flag decides whether the company info section appears.
 */
package com.al.index.sortsearch;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.al.account.logregactivity.AccountLoginActivity;
import com.al.index.Dialog.DialogBuilder;

import org.json.JSONObject;

class QuoteClickListener implements View.OnClickListener {
	final InquiryDetailFiller loader;

	private final String unit;
	private final double price;
	private final JSONObject product;

	QuoteClickListener(InquiryDetailFiller loader, String unit, double price, JSONObject product) {
		this.loader = loader;
		this.unit = unit;
		this.price = price;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		if (GoobleService.session.getUser() == null) {
			Intent intent = new Intent(loader.activity, AccountLoginActivity.class);
			loader.activity.startActivityForResult(intent, 100);
		} else {
			final AlertDialog dialog = new DialogBuilder(loader.activity).create();
			final View dialogView = LayoutInflater.from(loader.activity).inflate(R.layout.s_inquiry_quote, null);
			((TextView) dialogView.findViewById(R.id.quote_unit)).setText("元/" + unit);

			// When enabled is false, which QuoteResultChecker sets from a server reply, the
			// company fields become visible, and QuoteSubmitListener then requires them.
			if (!loader.activity.enabled) {
				dialogView.findViewById(R.id.quote_cominfo).setVisibility(View.VISIBLE);
			}

			final TextView companyField = (TextView) dialogView.findViewById(R.id.quote_company);
			final TextView phoneField = (TextView) dialogView.findViewById(R.id.quote_linkphone);
			final TextView contactField = (TextView) dialogView.findViewById(R.id.quote_linkmen);
			EditText unitPriceField = (EditText) dialogView.findViewById(R.id.quote_one);
			EditText totalMovingPriceField = (EditText) dialogView.findViewById(R.id.quote_total);
			// The total field cannot take touch focus, so its value comes only from the watcher.
			totalMovingPriceField.setFocusableInTouchMode(false);
			unitPriceField.addTextChangedListener(new PriceTextWatcher(this, totalMovingPriceField, price, unitPriceField));
			dialog.setTitle("请填写价格");
			dialog.setView(dialogView);
			// The positive slot carries the cancel label and the negative slot carries submit.
			// Both handlers receive the dialog so they can change its mShowing flag.
			dialog.setButton(AlertDialog.BUTTON_POSITIVE, "取消", new QuoteCancelListener(this, dialog));
			dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "提交", new QuoteSubmitListener(this, dialog, dialogView, product, companyField, contactField, phoneField));
			dialog.show();
		}
	}
}
