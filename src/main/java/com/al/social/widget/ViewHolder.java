package com.al.social.widget;

import android.view.View;

/**
 * Pairs a row view with the code that fills it for a list position.
 */
public interface ViewHolder {
	View getView();

	void bindView(View view, int position);
}
