/*
 * Copies a StockUpdateActivity's loaded stockInfo map into its edit form: ids and sort into
 * fields, text values into views, the open code into a label and tag, and flags into checkboxes.
 * It touches views, so it must run on the UI thread. It ends by starting LoadUnitsTask2 for the
 * product sort, which refills the unit choices and then applies the unit through setPriceText.
 */
package com.app.stockmanagement;

import android.text.Html;
import android.view.View;

import com.app.common.util.AttrTextLoader;

class FillStockDetailRunnable implements Runnable {
	final StockUpdateActivity activity;

	FillStockDetailRunnable(StockUpdateActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.specialLayout.setVisibility(View.VISIBLE);
		this.activity.specialText.setVisibility(View.VISIBLE);
		// Every key read from stockInfo must hold a non-null value, because toString is called on
		// each result.
		this.activity.productStockId = this.activity.stockInfo.get("id").toString();
		// pendingStatus must be set before showAttributes and the unit task below use it; a
		// non-numeric productSort throws NumberFormatException here.
		this.activity.pendingStatus = Integer.parseInt(this.activity
				.stockInfo.get("productSort").toString());
		this.activity.sortText.setText(this.activity.stockInfo.get("productname").toString());
		if (this.activity.stockInfo.get("speic").toString()
				.equals(""))
			this.activity.specialText.setText("暂无详细规格");
		else
			AttrTextLoader.showAttributes(this.activity.stockInfo.get("speic")
							.toString(), this.activity.pendingStatus,
							this.activity.specialText);
		this.activity.batchText.setText(this.activity.stockInfo.get("batchno").toString());
		this.activity.stockText.setText(this.activity.stockInfo.get("stocks").toString());
		this.activity.unitText.setText(this.activity.stockInfo.get("unit").toString());
		this.activity.unitMinText.setText(this.activity.stockInfo.get("unit").toString());
		this.activity.unitPriceText.setText("元/" + this.activity.stockInfo.get("unit").toString());
		this.activity.minText.setText(this.activity.stockInfo.get("amounts").toString());
		this.activity.priceText.setText(this.activity.stockInfo.get("prices").toString());
		this.activity.addDateText.setText(this.activity.stockInfo.get("issues").toString());
		this.activity.procomText.setText(this.activity.stockInfo.get("companyname").toString());
		this.activity.brandText.setText(this.activity.stockInfo.get("brand").toString());
		this.activity.addressText.setText(this.activity.stockInfo.get("storeaddress").toString());
		this.activity.freightText.setText(this.activity.stockInfo.get("freight").toString());

		int openCode = Integer.parseInt(this.activity.stockInfo.get("open").toString());
		String openText = "";
		// Codes 1 to 5 match, in order, the five choices in OpenDegreeClickListener; any other
		// code leaves only the label prefix.
		switch (openCode) {
		case 1:
			openText = "只对已合作求购商开放";
			break;
		case 2:
			openText = "对意向求购商开放";
			break;
		case 3:
			openText = "对所有潜在用户开放";
			break;
		case 4:
			openText = "完全开放";
			break;
		case 5:
			openText = "暂不公开";
			break;
		}
		this.activity.powerText.setText("开放度："
						+ openText);
		// The tag keeps the raw code string, which SaveStockClickListener2 later sends as the
		// power parameter.
		this.activity.powerText.setTag(this.activity.stockInfo.get("open").toString());
		// These checkboxes are only ever checked here, never cleared, so a 0 keeps whatever state
		// they already had.
		if (Integer.parseInt(this.activity.stockInfo.get(
				"isRecommend").toString()) == 1) {
			this.activity.recommendCheck.setChecked(true);
		}
		if (Integer.parseInt(this.activity.stockInfo.get(
				"emergency").toString()) == 1) {
			this.activity.sellNowCheck.setChecked(true);
		}
		this.activity.descriptText.setText(Html
				.fromHtml(this.activity.stockInfo.get("detail").toString()));
		new LoadUnitsTask2(this.activity).execute(new String[] { new StringBuilder(String
				.valueOf(this.activity.pendingStatus)).toString() });
	}
}
