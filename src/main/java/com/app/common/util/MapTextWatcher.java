/*
 * Mirrors an EditText into a shared map. After each edit, the field's current text is put under
 * one fixed key, ready to be read later.
 */
package com.app.common.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Map;

/**
 * 属性输入框：内容按属性键记入界面的参数表，提交时读取
 */
public class MapTextWatcher implements TextWatcher {
	private final Map values;
	private final String key;
	private final EditText text;

	public MapTextWatcher(Map values, String key, EditText text) {
		this.values = values;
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
		// The whole text is stored each time, so the entry ends up holding the latest content.
		values.put(key, text.getText().toString());
	}
}
