/*
 * Keeps the password field's hint in step with the watched text. The hint is cleared while that
 * text is non-empty and set back to a fixed message when the text becomes empty again.
 */
package com.al.account.logregactivity;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterHintWatcher implements TextWatcher {
	
    final RegisterActivity activity;
	RegisterHintWatcher(RegisterActivity mActivity){
		activity = mActivity;
	}
    public void afterTextChanged(Editable s) {
    	if(s.length() > 0){
    		activity.passwordEdit.setHint("");
    	} else {
    		activity.passwordEdit.setHint("\u4e0d\u586b\u5199\u7cfb\u7edf\u5c06\u81ea\u52a8\u5206\u914d");
    	}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
