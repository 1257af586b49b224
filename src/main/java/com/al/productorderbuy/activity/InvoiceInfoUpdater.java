/*
 * Loads the stored invoice JSON into the invoice form: the details text, the type radio and the
 * invoice id.
 */
package com.al.productorderbuy.activity;

import org.json.JSONException;

class InvoiceInfoUpdater implements Runnable {
	
	final ProductOrderBuyCoopInvoiceActivity activity;
	
	InvoiceInfoUpdater(ProductOrderBuyCoopInvoiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			activity.invoiceInfoEdit.setText(activity.invoiceJson.getString("depart"));
			// A sort of 1 checks the personal radio; any other value checks the company radio.
			if (activity.invoiceJson.getInt("sort") == 1) {
				activity.personalRadio.setChecked(true);
			} else {
				activity.companyRadio.setChecked(true);
			}
			
			// Kept for InvoiceSubmitListener, which sends it as invoiceId; it is set last, so an
			// earlier parse failure leaves the previous id.
			activity.invoiceId = activity.invoiceJson.getInt("id");
		} catch (JSONException e) {
			activity.showError("信息解析错误！");
			e.printStackTrace();
		}
	}
}
