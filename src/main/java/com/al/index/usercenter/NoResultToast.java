/*
 * Shows a short toast saying nothing matched, using the application context rather than the
 * activity.
 */
package com.al.index.usercenter;

import android.widget.Toast;

class NoResultToast implements Runnable {
	@Override
	public void run() {
		Toast.makeText(this.activity.getApplicationContext(), "抱歉，没有找您想要的结果", Toast.LENGTH_SHORT).show();
	}

	NoResultToast(CompanyCapacityListActivity activity) {
		this.activity = activity;
	}

	final CompanyCapacityListActivity activity;
}
