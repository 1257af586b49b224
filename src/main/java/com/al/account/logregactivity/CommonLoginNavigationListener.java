/*
 * Handles the secondary links on the username login screen. Password recovery and registration
 * each open their activity with request code 1, while quick login only finishes this activity.
 */
package com.al.account.logregactivity;

import android.content.Intent;
import android.view.View;

import com.app.R;
import com.al.account.accountsafeactivity.AccountPasswordFindbackRandomstringActivity;

class CommonLoginNavigationListener implements View.OnClickListener {

	final CommonLoginActivity activity;
	CommonLoginNavigationListener(CommonLoginActivity mActivity){
		activity = mActivity;
	}
	
	public void onClick(View v) {
    	// One Intent is built per click, but its target is set only in the branches that launch an
    	// activity.
    	Intent intent = new Intent();
        
		switch(v.getId()){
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
   			case R.id.quicklogin:{
   				activity.finish();
   			}
   				break;
    	}
	}

}
