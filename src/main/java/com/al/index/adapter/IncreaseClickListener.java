/*
 * Raises the dialog's quantity by one totalEach step when the plus button is clicked, unless the
 * result would go above the stock.
 */
package com.al.index.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * This is 数量加
 */
class IncreaseClickListener implements View.OnClickListener {

	final QuantityClickListener parent;
	private final EditText input;

	IncreaseClickListener(QuantityClickListener parent, EditText input) {
		this.parent = parent;
		this.input = input;
	}

	@Override
	public void onClick(View v) {
		// With field 45, step 5 and stock 50, the sum is 50, which is not above stock, so the
		// field becomes "50.0". One more click would give 55, which only shows a toast.
		if (parent.stock< parent.totalEach+Double.parseDouble(input.getText().toString())) {
			Toast.makeText(parent.adapter.context.getApplicationContext(),
					"订购量不能大于库存量", Toast.LENGTH_SHORT).show();
		} else {
			input.setText(parent.totalEach
					+ Double.parseDouble(input.getText().toString()) + "");
		}
	}
}
