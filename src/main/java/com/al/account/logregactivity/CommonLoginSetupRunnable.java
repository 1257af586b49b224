/*
 * Fills the account spinner from the activity's accountList and attaches AccountSelectionListener.
 * It then selects position 0, so the first stored account's username and password are filled into
 * the form.
 */
package com.al.account.logregactivity;

import com.al.account.logregactivity.adapter.UsernameSpinnerAdapter;

class CommonLoginSetupRunnable implements Runnable {

	final CommonLoginActivity activity;
	CommonLoginSetupRunnable(CommonLoginActivity mActivity){
		activity = mActivity;
	}
	
	public void run() {
		UsernameSpinnerAdapter adapter = new UsernameSpinnerAdapter(activity, activity.accountList, activity.getLayoutInflater());
		activity.accountSpinner.setAdapter(adapter);
				
		activity.accountSpinner.setOnItemSelectedListener(new AccountSelectionListener(this));
		activity.accountSpinner.setSelection(0, true);
	}


}
