/*
 * Toasts CompanyInfoActivity's statusMessage as it stands when run, so set it before posting.
 */
package com.al.membercenter.activity;

class CompanyInfoRefresher implements Runnable {
	
	final CompanyInfoActivity activity;
	
	CompanyInfoRefresher(CompanyInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.toaster.show(this.activity.statusMessage);
	}
}
