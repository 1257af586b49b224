/*
 * Sort picker that keeps a list of SortInfo and builds a fresh ListView of their names inside a
 * PopupWindow on each show. A tap stores that sort as the selection, closes the popup and calls
 * the listener's loadData. The shorter constructor takes its list from SortFactory, and both
 * constructors put a built-in "全部" entry first.
 */
package com.al.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.al.common.entity.SortFactory;
import com.al.common.entity.SortInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list of product sorts under the title bar. The list starts with "全部" (id 0),
 * which is also the selection until one is picked; a pick is kept and the listener told.
 */
public class SortFilterPopup {
	final Activity activity;
	final FilterChangeListener listener;
	/**
	 * A raw list of SortInfo whose positions match the rows built by show, which select relies on.
	 */
	List sorts = new ArrayList();
	SortInfo selected;
	PopupWindow popup;

	public SortFilterPopup(Activity activity, FilterChangeListener listener) {
		this(activity, listener, SortFactory.getinstance().getAllsort());
	}

	public SortFilterPopup(Activity activity, FilterChangeListener listener, List sortList) {
		this.activity = activity;
		this.listener = listener;
		selected = new SortInfo();
		selected.setId(0);
		selected.setName("全部");
		sorts.add(selected);
		// "全部" sits at index 0, so 3 sorts give 4 rows, and a tap on row 2 picks the second sort
		// of sortList.
		sorts.addAll(sortList);
	}

	/** Offers these sorts (without "全部") from now on. */
	public void setSorts(List sortList) {
		// The list is copied, so later changes to the caller's list don't change the rows, and
		// selected is kept even if the new list lacks it.
		sorts = new ArrayList(sortList);
	}

	public void setSortList(List sortList) {
		setSorts(sortList);
	}

	/**
	 * This and the two getters below return the same field, which starts as "全部".
	 */
	public SortInfo getSelectedSort() {
		return selected;
	}

	public SortInfo getSelectedItem() {
		return selected;
	}

	public SortInfo getSelected() {
		return selected;
	}

	public void show(View anchor) {
		List names = new ArrayList();
		for (Object sort : sorts) {
			names.add(((SortInfo) sort).getName());
		}
		ListView list = new ListView(activity);
		list.setBackgroundColor(Color.WHITE);
		list.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new SortItemClickListener(this));
		// The popup is as wide as the anchor, but before the anchor is laid out its width is 0, so
		// the popup falls back to MATCH_PARENT.
		popup = new PopupWindow(list, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// With a background set and outside touches allowed, a tap outside the list dismisses the
		// focusable popup.
		popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popup.setOutsideTouchable(true);
		popup.showAsDropDown(anchor);
	}

	void select(int position) {
		// The position comes straight from the list tap and indexes sorts, so sorts must not
		// change between show and the tap.
		selected = (SortInfo) sorts.get(position);
		// This dismisses the popup made by the last show, whose list is the only source of calls
		// here.
		popup.dismiss();
		// The listener runs after the selection is stored, so loadData can read the new sort
		// through the getters.
		listener.loadData();
	}
}
