/*
 * Runnable that applies the activity's invoiceJson, reading the integer sort and the string
 * depart. A missing or mistyped field shows a parse-error message instead.
 */
package com.al.productorderbuy.activity;

import org.json.JSONException;

class SortLoadRunnable implements Runnable {
	
	final ProductOrderBuyCoopActivity activity;
	
	SortLoadRunnable(ProductOrderBuyCoopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
	    	activity.setInvoiceType(activity.invoiceJson.getInt("sort"), 
	    			activity.invoiceJson.getString("depart"));
		} catch (JSONException e) {
			activity.showError("信息解析错误！");
			e.printStackTrace();
		}
	}
}
