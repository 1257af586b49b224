/*
 * Opens the service terms screen with plain startActivity, so unlike the other login links no
 * result comes back.
 */
package com.al.account.logregactivity;

import android.content.Intent;
import android.view.View;

import com.al.userset.ServiceTermsActivity;

class ServiceTermsListener implements View.OnClickListener{
	
	final AccountLoginActivity activity;
	ServiceTermsListener(AccountLoginActivity mActivity){
		activity = mActivity;
	}

	public void onClick(View v) {
    	Intent intent = new Intent();
    	
		intent.setClass(activity, ServiceTermsActivity.class);
		activity.startActivity(intent);
	}

}
