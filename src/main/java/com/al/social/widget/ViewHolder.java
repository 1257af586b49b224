package com.al.social.widget;

import android.view.View;

/**
 * The pinned header of a PinnedHeaderExpandableListView and the code that fills it for a group.
 */
public interface ViewHolder {
	View getPinnedHeader();

	void updatePinnedHeader(View view, int position);
}
