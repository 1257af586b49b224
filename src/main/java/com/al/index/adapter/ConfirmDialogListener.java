/*
 * Handles the confirm button of the quantity dialog. It parses the typed quantity and starts a
 * ChangeNumTask for this row when the value lies within the minimum order and the stock. Otherwise
 * it only shows a toast.
 */
package com.al.index.adapter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * This is 数量确定点击
 */
 class  ConfirmDialogListener implements DialogInterface.OnClickListener {
	final QuantityClickListener parent;
	private final EditText input;
	private final View source;

	ConfirmDialogListener(QuantityClickListener parent, EditText input, View source) {
		this.parent = parent;
		this.input = input;
		this.source = source;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Both bounds are inclusive. With minOrder 10 and stock 50, the values 10 and 50 pass,
		// while 9.5 and 50.5 are rejected.
		if(Double.parseDouble(input.getText().toString())<parent.minOrder){
			Toast.makeText(parent.adapter.context.getApplicationContext(),
					"订购量不能小于起订量", Toast.LENGTH_SHORT).show();
		}else if(parent.stock<Double.parseDouble(input.getText().toString())){
			Toast.makeText(parent.adapter.context.getApplicationContext(),
					"订购量不能大于库存量", Toast.LENGTH_SHORT).show();
		}else{
			// The position is sent as a String, so ChangeNumTask can return it and find the row to
			// update.
			new ChangeNumTask(parent.adapter,(TextView) source,input.getText().toString(),parent.goodsId).execute(new String[] { parent.position+"" });
		}
	}
}
