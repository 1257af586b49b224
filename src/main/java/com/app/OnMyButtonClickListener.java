package com.app;

import android.view.View;

/**
 * Lets a fragment hand its button clicks to the activity that hosts it.
 */
public interface OnMyButtonClickListener {
	void onMyButtonClick(View v);
}
