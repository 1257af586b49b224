package com.al.inquiryrelease.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 规格属性的输入：内容按属性记入paramMap，发布时读取
 */
class AttrTextWatcher implements TextWatcher {
	final PublishInquiryActivity activity;
	final String key;
	final EditText text;

	AttrTextWatcher(PublishInquiryActivity activity, String key, EditText text) {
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
		activity.paramMap.put(key, text.getText().toString());
	}
}
