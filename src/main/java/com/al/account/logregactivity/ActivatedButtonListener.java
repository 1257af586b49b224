/*
 * Routes clicks on the account activation screen: resend asks the activity to send a confirmation
 * code, and confirm asks it to verify the entered code; other view ids are ignored.
 */
package com.al.account.logregactivity;

import android.view.View;

import com.app.R;

class ActivatedButtonListener implements View.OnClickListener {
    
    final AccountActivatedActivity activity;
	ActivatedButtonListener(AccountActivatedActivity mActivity){
		activity = mActivity;
	}
	
    public void onClick(View v) {
    	switch(v.getId()){
    		case R.id.resend:{
    			activity.sendConfirmCode();
        	}break;
        	case R.id.confirm:{
        		activity.verifyCode();
        	}break;
        }
    }
}
