/*
 * Passes every click in the company-info form to the callback that CompanyInfoFragment took from
 * its host activity in onAttach.
 */
package com.al.membercenter.business;

import android.view.View;
import android.view.View.OnClickListener;

class CompanyInfoClickListener implements OnClickListener {
    final CompanyInfoFragment owner;
    
    CompanyInfoClickListener(CompanyInfoFragment companyInfoFragment) {
        owner = companyInfoFragment;
    }
    
    @Override
    public void onClick(View view) {
	owner.callback.onMyButtonClick(view);
    }
}
