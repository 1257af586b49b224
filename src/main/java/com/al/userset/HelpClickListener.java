/*
 * Click handler for the settings help entry. Its onClick takes no action.
 */
package com.al.userset;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
	final AllSetActivity activity;

	HelpClickListener(AllSetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
	}
}
