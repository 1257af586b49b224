/*
 * Empties the activity's company-name field and puts a fixed message in its hint.
 */
package com.app.stockmanagement;

class ClearCompanyNameRunnable implements Runnable {
	final AddStockActivity activity;

	ClearCompanyNameRunnable(AddStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.comNameText.setText("");
		activity.comNameText.setHint("公司名字已存在！");
	}
}
