/*
 * Handles the clear icon: shows the shade, hides the icon itself and empties the search text.
 */
package com.al.social.widget;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
	final SearchPopup owner;

	private final View shadeView;

	ClearSearchClickListener(SearchPopup owner, View shadeView) {
		this.owner = owner;
		this.shadeView = shadeView;
	}

	public void onClick(View v) {
		shadeView.setVisibility(View.VISIBLE);
		v.setVisibility(View.GONE);
		// Checking first matters because setting "" fires the text watcher, which clicks this icon
		// again; on that second pass the text is already empty.
		if (!owner.searchEditText.getText().toString().equals("")) {
			owner.searchEditText.setText("");
		}
	}
}
