package com.app.social;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the remark has text, hides it when the remark is empty.
 */
class RemarkTextWatcher implements TextWatcher {
	final ChangUserRemarkActivity activity;
	private final View clear;

	RemarkTextWatcher(ChangUserRemarkActivity activity, View clear) {
		this.activity = activity;
		this.clear = clear;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
