/*
 * Handles a choice in a row's action popup, acting on the row that ShowPopupListener stored in
 * selectedIndex. Item 0 opens the edit screen; items 1 to 3 show the adapter's confirm dialog for
 * list or unlist, offline sale, or delete. The popup is dismissed afterwards in every case,
 * including an unexpected position.
 */
package com.app.stockmanagement;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.al.common.entity.AppConfig;
import com.al.common.entity.ProductStockInfo;
import com.app.common.util.ActivityStarter;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

	final StockInfoAdapter2 adapter;

	PopupItemClickListener(StockInfoAdapter2 adapter) {
		this.adapter = adapter;
	}

	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		int selectedIndex = adapter.activity.selectedIndex;
		Bundle bundle;
		switch (position) {
		case 0:
			// The stock id is passed to the edit screen as a decimal string under productStockId.
			bundle = new Bundle();
			bundle.putString(
					"productStockId",
					new StringBuilder(String
							.valueOf(((ProductStockInfo) adapter.activity.stockItems.get(selectedIndex)).getId()))
							.toString());
			new ActivityStarter(adapter.context, StockUpdateActivity.class, bundle,0);
			break;
		case 1:
			// fillPopupItems sets item 1's text from the shelf status, so the text rather than the
			// position picks the list or unlist endpoint.
			if (((TextView) view).getText().toString().equals("上架")) {
				adapter.showConfirmDialog(
						new StringBuilder(String.valueOf(AppConfig.baseUrl))
								.append("android_stock/stocksetUp.htmls")
								.toString(), selectedIndex, "singlestockup1", "确定将此库存上架？");
			} else {
				adapter.showConfirmDialog(
						new StringBuilder(String.valueOf(AppConfig.baseUrl))
								.append("android_stock/stocksetDown.htmls")
								.toString(), selectedIndex, "singlestockdown1", "确定将此库存下架？");
			}
			break;
		case 2:
			adapter.showConfirmDialog(
					new StringBuilder(String.valueOf(AppConfig.baseUrl))
							.append("android_stock/stockbelowlsale.htmls")
							.toString(), selectedIndex, "belowlinesaleflag1", "确定将此库存转为线下销售？");
			break;
		case 3:
			adapter.showConfirmDialog(
					new StringBuilder(String.valueOf(AppConfig.baseUrl))
							.append("android_stock/stockdelete.htmls")
							.toString(), selectedIndex, "deletestockflag1", "确定将此库存删除？");
			break;
		}
		adapter.activity.popupWindow.dismiss();
	}
}
