/*
 * Watches one quote entry field and keeps the activity's shared pendingMap in step with it. A unit
 * price change is capped to two decimals, multiplied by the item's amount and written to the row
 * total field. A total change is capped the same way and stored, and all rows' totals are summed
 * into totalPriceEdit. Freight is only capped, and values sit in pendingMap under the item id plus
 * "price" or "total", where QuoteSubmitListener reads them.
 */
package com.al.stockorder.buy.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.app.common.util.DateUtil;

import java.util.List;
import java.util.Map;

/**
 * 报价文本框数据变化监听
 */
class QuotePriceWatcher implements TextWatcher {
	final StockOrderBuyQuoteActivity activity;
	private final EditText textView;
	private final int inputType;
	private final Map item;
	private final EditText totalView;
	
	/**
	 * inputType picks the field role (1 unit price, 2 row total, 3 freight); totalView is the row total field
	 * written on price changes.
	 */
	QuotePriceWatcher(StockOrderBuyQuoteActivity activity, EditText textView, int inputType, Map item, EditText totalView) {
		this.activity = activity;
		this.textView = textView;
		this.inputType = inputType;
		this.item = item;
		this.totalView = totalView;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Input such as ".5" becomes "0." with the cursor after it; the setText call re-enters
		// this watcher with the new text.
		if (this.textView.getText().toString().trim().startsWith(".")) {
			this.textView.setText("0.");
			this.textView.setSelection(2);
		}
		// 数据输入类型（1：单价；2：总额；3：运费）
		switch (inputType) {
			case 1: {
				// loaded is raised here and lowered at the end of case 2, so a total change
				// arriving in between is treated as not typed.
				activity.loaded = true;
				String priceStr = this.textView.getText().toString().trim();
				if (!priceStr.equals("")) {
					String[] str = priceStr.split("\\.");
					// "12.345" splits into "12" and "345"; three decimals trigger reformatting
					// through DECIMAL_2 and a toast, and the cursor then moves to the end.
					if (str.length > 1 && str[1].length() > 2) {
						priceStr = DateUtil.DECIMAL_2.format(Double.parseDouble(priceStr));
						this.textView.setText(priceStr);
						activity.showMessage("单价最多保留两位小数");
						this.textView.setSelection(priceStr.length());
					}

					Double price = Double.parseDouble(priceStr);
					// e.g. price 2.5 with amount 4 gives 10.0, written as "10.0"; amount must be
					// present and numeric or parsing throws.
					Double total = price * Double.parseDouble(this.item.get("amount").toString());
					this.totalView.setText("" + total);
					activity.pendingMap.put(this.item.get("id") + "price", price);
				} else {
					// Clearing the price removes only the price entry; the row total field keeps
					// its text.
					activity.pendingMap.remove(this.item.get("id") + "price");
				}
				break;
			}

			case 2: {
				String totalStr = this.textView.getText().toString().trim();
				if (!totalStr.equals("")) {
					String[] str = totalStr.split("\\.");
					if (str.length > 1 && str[1].length() > 2) {
						totalStr = DateUtil.DECIMAL_2.format(Double.parseDouble(totalStr));
						// typing is captured before setText, because a nested run of this case
						// would end by clearing loaded.
						boolean typing = !activity.loaded;
						this.textView.setText(totalStr);
						if (typing) {
							activity.showMessage("价格最多保留两位小数");
							this.textView.setSelection(totalStr.length());
						}
					}

					Double total = Double.parseDouble(totalStr);
					activity.pendingMap.put(this.item.get("id") + "total", total);
					Double totalPrice = new Double(0);
					// Sums every row's stored total and counts missing ones as 0; totals 10 and
					// 5.5 with one empty row give 15.5, shown through DECIMAL_2.
					for (Map i : (List<Map>) activity.buyList) {
						Double per = activity.pendingMap.get(i.get("id") + "total") == null ? 0d : (Double) activity.pendingMap.get(i.get("id") + "total");
						totalPrice = totalPrice + per;
					}
					activity.totalPriceEdit.setText(DateUtil.DECIMAL_2.format(totalPrice));
				} else {
					// A cleared total is removed, so the sum below counts that row as 0.
					activity.pendingMap.remove(this.item.get("id") + "total");
					Double totalPrice = new Double(0);
					for (Map i : (List<Map>) activity.buyList) {
						Double per = activity.pendingMap.get(i.get("id") + "total") == null ? 0d : (Double) activity.pendingMap.get(i.get("id") + "total");
						totalPrice = totalPrice + per;
					}
					activity.totalPriceEdit.setText(DateUtil.DECIMAL_2.format(totalPrice));
				}
				// Reset after every total change, so only the first total update after a price
				// edit is treated as not typed.
				activity.loaded = false;
				break;
			}

			case 3: {

				String freightStr = this.textView.getText().toString().trim();
				if (!freightStr.equals("") ) {
					String[] str = freightStr.split("\\.");
					// Freight is never stored in pendingMap; QuoteSubmitListener reads it straight
					// from transPriceEdit.
					if (str.length > 1 && str[1].length() > 2) {
						freightStr = DateUtil.DECIMAL_2.format(Double.parseDouble(freightStr));
						this.textView.setText(freightStr);
						activity.showMessage("运费最多保留两位小数");
						this.textView.setSelection(freightStr.length());
					}
				}
				break;
			}

		}
	}
}
