/*
 * Lowers the quantity field by one step, but not below the minimum order. Non-numeric text is left
 * unchanged.
 */
package com.al.index.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class QuantityDecreaseClickListener implements View.OnClickListener {
	final PurchaseQuantityClickListener parent;
	private final EditText input;

	QuantityDecreaseClickListener(PurchaseQuantityClickListener parent,
			EditText input) {
		this.parent = parent;
		this.input = input;
	}

	public void onClick(View v) {
		double current;
		try {
			current = Double.parseDouble(input.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}
		// With minOrder 5 and step 2, a field of 6.0 would drop to 4 and is refused, while 7.0
		// becomes 5.0.
		if (parent.minOrder > current - parent.step) {
			Toast.makeText(parent.activity.getApplicationContext(), "订购量不能小于起订量",
					Toast.LENGTH_SHORT).show();
		} else {
			input.setText(current-parent.step+"");
		}
	}
}
