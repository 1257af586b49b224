/*
 * After each edit, copies the stock field's non-empty text into that field's tag. Emptying the
 * field leaves the last non-empty value in the tag. It can watch the stockText of either activity.
 */
package com.app.stockmanagement;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * 库存量输入：非空的内容记入输入框的tag（焦点离开再回来时由它恢复）
 */
class StockTextWatcher implements TextWatcher {
	final TextView stockText;

	StockTextWatcher(AddStockActivity activity) {
		this.stockText = activity.stockText;
	}

	StockTextWatcher(StockUpdateActivity activity) {
		this.stockText = activity.stockText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			stockText.setTag(s.toString());
		}
	}
}
