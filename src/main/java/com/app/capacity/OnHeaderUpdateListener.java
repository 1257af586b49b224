package com.app.capacity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 规格属性的输入：内容按属性记入spareMap，提交时读取
 */
class OnHeaderUpdateListener implements TextWatcher {
	final AddCapacityActivity activity;
	final String key;
	final EditText text;

	OnHeaderUpdateListener(AddCapacityActivity activity, String key, EditText text) {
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
		activity.spareMap.put(key, text.getText().toString());
	}
}
