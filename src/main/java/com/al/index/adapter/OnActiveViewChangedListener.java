package com.al.index.adapter;

import android.view.View;

/**
 * Listener told about the view at the active position
 */
public

interface OnActiveViewChangedListener {

	/**
	 * Called when the view at the active position is bound
	 * 
	 * @param newActiveView the active view
	 */
	void onActiveViewChanged(
			View newActiveView);
}
