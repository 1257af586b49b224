/*
 * Keeps the activity's invoiceType and invoiceTypeName in step with the radio group. The normal
 * radio maps to "1", and any other checked id maps to "2" with the special radio's label.
 */
package com.al.index.shopcart;

import android.widget.RadioGroup;

class InvoiceTypeListener implements RadioGroup.OnCheckedChangeListener {
    
	final ModificateInvoiceActivity activity;

	InvoiceTypeListener(ModificateInvoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == activity.normalRadio.getId()) {
			activity.invoiceType = "1";
			activity.invoiceTypeName = activity.normalRadio.getText().toString();
		} else {
			activity.invoiceType = "2";
			activity.invoiceTypeName = activity.specialRadio.getText().toString();
		}
	}
}
