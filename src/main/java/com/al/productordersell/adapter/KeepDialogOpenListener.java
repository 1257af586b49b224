/*
 * Dialog button listener that uses reflection to set the private mShowing field, declared two
 * superclasses above the dialog's runtime class, to true. Any failure to look up or access the
 * field is only printed.
 */
package com.al.productordersell.adapter;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class KeepDialogOpenListener implements DialogInterface.OnClickListener {
	
	final StockListAdapter adapter;
	
	KeepDialogOpenListener(StockListAdapter adapter) {
		this.adapter = adapter;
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
