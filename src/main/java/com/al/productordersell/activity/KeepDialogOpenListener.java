/*
 * On a dialog button click, sets the private mShowing field to true by reflection. The field is
 * looked up two superclasses above the dialog's class, and any failure is only printed.
 */
package com.al.productordersell.activity;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class KeepDialogOpenListener implements DialogInterface.OnClickListener {

	final ProductOrderSellStockItemActivity activity;

	KeepDialogOpenListener(ProductOrderSellStockItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			Field field = dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
