/*
 * Opens CompanyProductSearchActivity for the current category, passing its id and name. Request
 * code 1 pairs with the result code 1 that SearchConfirmClickListener sets before finishing.
 */
package com.al.index.usercenter;

import android.content.Intent;
import android.view.View;

/**
 * 点击搜索,打开搜索界面
 */
class ProductSearchOpener implements View.OnClickListener {
	final CompanyProductListActivity activity;

	ProductSearchOpener(CompanyProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getBaseContext(),
				CompanyProductSearchActivity.class);
		// productSort must hold a numeric string here, or parseInt throws NumberFormatException.
		intent.putExtra("sortId",
				Integer.parseInt((String) activity.requestParams.get("productSort")));
		intent.putExtra("sortName", activity.proName);
		activity.startActivityForResult(intent, 1);
	}
}
