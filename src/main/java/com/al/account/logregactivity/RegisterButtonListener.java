/*
 * Routes clicks on the registration screen: resend asks the activity to send an SMS code, and
 * confirm submits the registration; other view ids are ignored.
 */
package com.al.account.logregactivity;

import android.view.View;

import com.app.R;

class RegisterButtonListener implements View.OnClickListener {
    
    final RegisterActivity activity;
    RegisterButtonListener(RegisterActivity mActivity){
    	activity = mActivity;
    }
    
    public void onClick(View v) {
    	switch(v.getId()){
    		case R.id.resend:{
    			activity.sendSmsCode();
        	}break;
        	case R.id.confirm:{
        		activity.register();
        	}break;
        }
    }
}
