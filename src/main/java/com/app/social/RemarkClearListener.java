/*
 * Clear button on the remark editor; it empties the input field and saves nothing.
 */
package com.app.social;

import android.view.View;

class RemarkClearListener implements View.OnClickListener {
	final ChangUserRemarkActivity activity;

	RemarkClearListener(ChangUserRemarkActivity changUserRemarkActivity) {
		activity = changUserRemarkActivity;
	}

	@Override
	public void onClick(View view) {
		activity.remarkInput.setText("");
	}
}
