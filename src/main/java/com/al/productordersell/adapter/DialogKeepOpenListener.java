/*
 * Cancel handler for the revoke dialog: by reflection it sets the private mShowing field, declared
 * two superclasses above the dialog's runtime class, back to true, undoing the false that
 * RevokeSubmitListener sets on an empty reason. Failures are only printed.
 */
package com.al.productordersell.adapter;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class DialogKeepOpenListener implements DialogInterface.OnClickListener {
	final ProductOrderSellAdapter adapter;

	DialogKeepOpenListener(ProductOrderSellAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			Field field = dialog.getClass().getSuperclass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
