/*
 * Hands every click in the basic-info form to the callback that the fragment took from its host
 * activity in onAttach, passing the clicked view on unchanged.
 */
package com.al.membercenter.business;

import android.view.View;
import android.view.View.OnClickListener;

class BasicInfoClickListener implements OnClickListener {
    final CompanyBasicInfoFragment owner;
    
    BasicInfoClickListener(CompanyBasicInfoFragment companyBasicInfoFragment) {
        owner = companyBasicInfoFragment;
    }
    
    @Override
    public void onClick(View view) {
	owner.callback.onMyButtonClick(view);
    }
}
