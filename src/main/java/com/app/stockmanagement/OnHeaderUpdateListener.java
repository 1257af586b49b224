package com.app.stockmanagement;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 规格属性的输入：内容按属性记入tagMap，发布时读取
 */
class OnHeaderUpdateListener implements TextWatcher {
	final AddStockActivity activity;
	final String key;
	final EditText text;

	OnHeaderUpdateListener(AddStockActivity activity, String key, EditText text) {
		this.activity = activity;
		this.key = key;
		this.text = text;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.tagMap.put(key, text.getText().toString());
	}
}
