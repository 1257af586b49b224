/*
 * Closes the search screen when the back button is tapped.
 */
package com.al.index.myfootprint;

import android.view.View;

/** “返回”按钮点击处理 */
class SearchBackListener implements View.OnClickListener {
    
	final MySearchActivity activity;

	SearchBackListener(MySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
