/*
 * Keeps the quote dialog's total field equal to price times the entered unit price, and
 * recalculates it after each edit of the unit field.
 */
package com.al.index.sortsearch;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

class PriceTextWatcher implements TextWatcher {
	final QuoteClickListener quoteClick;
	private final EditText totalField;
	private final double price;
	private final EditText unitField;

	PriceTextWatcher(QuoteClickListener quoteClick, EditText totalField, double price, EditText unitField) {
		this.quoteClick = quoteClick;
		this.totalField = totalField;
		this.price = price;
		this.unitField = unitField;
	}
	@Override
	public void afterTextChanged(Editable ed) {
		double count;
		// An empty entry clears the total and skips parsing. Text that does not parse as a double
		// shows a toast and leaves the previous total in place. With a price of 50 and the input
		// "2.5", the total reads "125.0".
		if (unitField.getText().toString().isEmpty()) {
			totalField.setText("");
			return;
		}
		try {
			count = Double.parseDouble(unitField.getText().toString());
			totalField.setText(new StringBuilder(String.valueOf(price * count)).toString());
		} catch (NumberFormatException e) {
			Toast.makeText(quoteClick.loader.activity.getApplicationContext(), "价格只能为数字！", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
	
}
