package com.al.index.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class QuantityIncreaseClickListener implements View.OnClickListener {
	final PurchaseQuantityClickListener parent;
	private final EditText input;

	QuantityIncreaseClickListener(PurchaseQuantityClickListener parent,
			EditText input) {
		this.parent = parent;
		this.input = input;
	}

	/**
	 * Adds one step unless the result would pass stock. E.g. stock 10, step 3 and field 8.0 is
	 * refused. Non-numeric text is ignored.
	 */
	public void onClick(View v) {
		double current;
		try {
			current = Double.parseDouble(input.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}
		if (parent.stock < parent.step + current) {
			Toast.makeText(parent.activity.getApplicationContext(), "订购量不能大于库存量",
					Toast.LENGTH_SHORT).show();
		} else {
			input.setText(current+parent.step+"");
		}
	}
}
