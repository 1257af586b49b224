/*
 * Starts a username login when the login button is clicked; clicks from any other view id fall
 * through and do nothing.
 */
package com.al.account.logregactivity;

import android.view.View;

import com.app.R;

class LoginClickListener implements View.OnClickListener {
    final CommonLoginActivity activity;
    LoginClickListener(CommonLoginActivity mActivity){
    	activity = mActivity;
    }
    
    public void onClick(View v) {
    	switch(v.getId()){
    		case R.id.login:{
    			activity.login();
    		}
    			break;
    	}
    }
}
