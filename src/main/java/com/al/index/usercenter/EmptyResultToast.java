/*
 * Shows a short toast saying that no matching results were found, using the product list screen's
 * application context.
 */
package com.al.index.usercenter;

import android.widget.Toast;

class EmptyResultToast implements Runnable {
	final CompanyProductListActivity activity;

	EmptyResultToast(CompanyProductListActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Toast.makeText(activity.getApplicationContext(), "抱歉，没有找您想要的结果",
				Toast.LENGTH_SHORT).show();
	}
}
