/*
 * Adapts a menu list whose entries are either MenuItem objects or other objects, such as section
 * labels. MenuItem rows are view type 0 and enabled. Any other row is type 1, disabled, and shows
 * its string form. While a row is bound, the row at the active position is passed to the
 * registered OnActiveViewChangedListener, so a listener must be set before an active position that
 * matches a row.
 */
package com.al.index.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.R;

import java.util.List;

/**
 * This is the adapter of the MenuItem rows
 */
public
class MenuAdapter extends BaseAdapter {

	public
	MenuAdapter(
			Context context,
			List items) {
		this.context = context;
		this.items = items;
	}

	public
	void setActivePosition(
			int pos) {
		activePosition = pos;
	}

	public
	void setOnActiveViewChangedListener(
			OnActiveViewChangedListener activeListener) {
		this.activeListener = activeListener;
	}

	@Override
	public
	boolean areAllItemsEnabled() {
		// Returning false makes the list ask isEnabled for each row, which disables the rows that
		// are not MenuItem.
		return false;
	}

	@Override
	public
	int getCount() {
		return items.size();
	}

	@Override
	public
	Object getItem(
			int position) {
		return items.get(position);
	}

	@Override
	public
	long getItemId(
			int position) {
		return position;
	}

	@Override
	public
	int getItemViewType(
			int position) {
		// getViewTypeCount returns 2 to cover these two values, so a recycled convertView is only
		// reused for a row of the same kind.
		return getItem(position) instanceof MenuItem ? 0 : 1;
	}

	@SuppressLint("NewApi")
	@Override
	public
	View getView(
			int position, View convertView, ViewGroup parent) {
		// The row is cast to TextView; a MenuItem shows its name and any other item
		// shows its string form.
		Object item = getItem(position);
		View view = convertView;
		// Both row types inflate the same layout, whose root must be a TextView, because the row
		// is cast to TextView below.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.menu_row_item, parent,
					false);
		}
		((TextView) view).setText(item instanceof MenuItem
				? ((MenuItem) item).getName() : String.valueOf(item));
		// The row's position is stored under mdActiveViewPosition, so whoever holds the view can
		// recover which row it shows.
		view.setTag(R.id.mdActiveViewPosition, position);
		// activePosition starts at -1, which matches no row, so no callback happens until
		// setActivePosition selects a row.
		if (position == activePosition) {
			activeListener.onActiveViewChanged(view);
		}
		return view;
	}

	@Override
	public
	int getViewTypeCount() {
		return 2;
	}

	@Override
	public
	boolean isEnabled(
			int position) {
		return getItem(position) instanceof MenuItem;
	}

	private Context context;
	private
	List items;
	private
	int activePosition = -1;
	private
	OnActiveViewChangedListener activeListener;
}
