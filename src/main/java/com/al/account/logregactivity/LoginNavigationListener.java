/*
 * Dispatches the links on the main login screen. Username login, password recovery and
 * registration each open their activity through startActivityForResult with request code 1, so
 * results from all three come back to this activity under the same code. Other view ids are
 * ignored.
 */
package com.al.account.logregactivity;

import android.content.Intent;
import android.view.View;

import com.app.R;
import com.al.account.accountsafeactivity.AccountPasswordFindbackRandomstringActivity;

class LoginNavigationListener implements View.OnClickListener {
	
    final AccountLoginActivity activity;
	LoginNavigationListener(AccountLoginActivity mActivity){
		activity = mActivity;
	}
	public void onClick(View v) {
    	Intent intent = new Intent();
        
		switch(v.getId()){
   			case R.id.usernamelogin:{
	    		intent.setClass(activity, CommonLoginActivity.class);
	    		activity.startActivityForResult(intent, 1);
       		}
       			break;
			case R.id.findpassword:{
	    		intent.setClass(activity, AccountPasswordFindbackRandomstringActivity.class);
	    		activity.startActivityForResult(intent, 1);
       		}
       			break;
			case R.id.register:{
	    		intent.setClass(activity, RegisterActivity.class);
	    		activity.startActivityForResult(intent, 1);
			}
				break;
    	}
	}

}
