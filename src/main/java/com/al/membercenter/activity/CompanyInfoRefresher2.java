/*
 * Fills the basic info and company info fragments from the activity's companyInfo. The two
 * fragment fields must hold those two fragment types, or the casts throw ClassCastException.
 */
package com.al.membercenter.activity;

import com.al.membercenter.business.CompanyBasicInfoFragment;
import com.al.membercenter.business.CompanyInfoFragment;

class CompanyInfoRefresher2 implements Runnable {
	final CompanyInfoActivity activity;

	CompanyInfoRefresher2(CompanyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		((CompanyBasicInfoFragment) activity.basicInfoFragment).fillInfo(activity.companyInfo);
		((CompanyInfoFragment) activity.comInfoFragment).fillInfo(activity.companyInfo);
	}
}
