/*
 * Fills the login form from a stored account when the user picks one in the account spinner.
 * Afterwards it moves the spinner selection to the position just past the stored accounts.
 */
package com.al.account.logregactivity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class AccountSelectionListener implements AdapterView.OnItemSelectedListener {

	final CommonLoginSetupRunnable parent;
	AccountSelectionListener(CommonLoginSetupRunnable mParent){
		parent = mParent;
	}
	
	public void onItemSelected(AdapterView<?> adapterView, View view, int pos,
			long id) {
		// Positions at or beyond accountList.size() are not stored accounts, so the callback
		// caused by the reset below fails this check and does nothing.
		if(pos < parent.activity.accountList.size()){
			parent.activity.fillUsername((String)((Map)parent.activity.accountList.get(pos)).get("username"), (String)((Map)parent.activity.accountList.get(pos)).get("password"));
			
			// Move the selection past the last account entry
			parent.activity.accountSpinner.setSelection(parent.activity.accountList.size());
	    }
		
	}

	public void onNothingSelected(AdapterView<?> adapterView) {
		
	}

}
