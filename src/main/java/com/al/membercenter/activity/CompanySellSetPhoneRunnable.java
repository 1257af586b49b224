/*
 * Shows newPhone masked: its first three characters, then four asterisks, then everything from
 * index 7 on.
 */
package com.al.membercenter.activity;

//供应精选设置页面
class CompanySellSetPhoneRunnable implements Runnable {
	final CompanySellSetActivity activity;

	CompanySellSetPhoneRunnable(CompanySellSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Precondition: newPhone must have at least 7 characters, because substring(7) throws
		// otherwise.
		activity.phoneNumView.setText(new StringBuilder(String.valueOf(activity.newPhone.substring(0, 3))).append("****")
				.append(activity.newPhone.substring(7)).toString());
	}
}
