package com.al.widget;

/**
 * Told when a sort is picked in a SortFilterPopup; the screen reloads for the popup's selection.
 */
public interface FilterChangeListener {
	void loadData();
}
