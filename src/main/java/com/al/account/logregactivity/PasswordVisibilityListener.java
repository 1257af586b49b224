/*
 * Toggles whether the password field shows its text, keeping the current state as a string tag on
 * the clicked view.
 */
package com.al.account.logregactivity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

class PasswordVisibilityListener implements View.OnClickListener {

	final CommonLoginActivity activity;
	PasswordVisibilityListener(CommonLoginActivity mActivity){
		activity = mActivity;
	}
	
    public void onClick(View v) {
    	
    	// Tag "0" means the password is currently hidden
    	if("0".equals(v.getTag().toString())){
    		// HideReturnsTransformationMethod shows the characters as typed, and tag "1" records
    		// the visible state for the next click.
    		v.setTag("1");
    		activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    	} else {
    		v.setTag("0");
    		activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
    	}
		
	}

}
