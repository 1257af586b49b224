/*
 * Lowers the dialog's quantity by one totalEach step when the minus button is clicked, unless the
 * result would fall below the minimum order.
 */
package com.al.index.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * This is 数量减
 */
class DecreaseClickListener implements View.OnClickListener {

	final QuantityClickListener parent;
	private final EditText input;

	DecreaseClickListener(QuantityClickListener parent, EditText input) {
		this.parent = parent;
		this.input = input;
	}

	@Override
	public void onClick(View v) {
		// With field 12, step 5 and minOrder 10, the result 7 is below 10, so a toast shows and
		// the field stays 12. A field of 15 becomes "10.0", because the double is joined to an
		// empty string.
		if (parent.minOrder> Double.parseDouble(input.getText().toString())-parent.totalEach) {
			Toast.makeText(parent.adapter.context.getApplicationContext(),
					"订购量不能小于起订量", Toast.LENGTH_SHORT).show();
		} else {
			input.setText(Double.parseDouble(input.getText()
					.toString())-parent.totalEach + "");
		}
	}
}
