/*
 * List adapter for a menu of Item rows. Each row is a TextView showing an item's label. A row is
 * painted red when its code matches the selected id taken from the first item's extra value, and
 * it is reported to an ActiveViewListener when drawn at the active position. The selected id is
 * fixed at construction, while the active position is set from outside.
 */
package com.al.inquiryrelease.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.R;

import java.util.List;

@SuppressWarnings("rawtypes")
public class InquiryMenuAdapter extends BaseAdapter {
	private List items;
	private ActiveViewListener activeViewListener;
	private Context context;
	/**
	 * -1 means no active row, so the listener is not called until a real position is set.
	 */
	private int activePosition = -1;
	private int selectedId;
	private ColorStateList defaultTextColors;
	
	public InquiryMenuAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		
		// The list must hold at least one Item. For example, a first item with extra 5 makes every
		// row whose code is 5 red.
		selectedId = ((Item)this.items.get(0)).getExtra();
	}

	public void setActivePosition(int position) {
		this.activePosition = position;
	}
	
	public void setActiveViewListener(
			ActiveViewListener activeViewListener) {
		this.activeViewListener = activeViewListener;
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	public Item getItemAt(int position) {
		return (Item) items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		Item item = getItemAt(position);
		return item instanceof Item ? 0 : 1;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.inquiry_menu_row_item, parent, false);

		TextView labelView = (TextView) convertView;
		// Taken once from the first row seen, so recycled rows that were turned red can be reset
		// to the layout's own colors.
		if (defaultTextColors == null)
			defaultTextColors = labelView.getTextColors();
		Item item = getItemAt(position);

		labelView.setId(item.getCode());
		labelView.setText(item.getLabel());
		
		if (selectedId == ((Item)items.get(position)).getCode())
			labelView.setTextColor(context.getResources().getColor(R.color.global_text_red));
		else
			labelView.setTextColor(defaultTextColors);
		
		convertView.setTag(R.id.mdActiveViewPosition, position);

		if (position == activePosition) {
			// A listener must be set before a position of 0 or more is made active.
			activeViewListener.onActiveViewChanged(convertView);
		}

		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		Item item = getItemAt(position);
		// Returns false only for a null entry, which is also the only case getItemViewType reports
		// as type 1.
		return item instanceof Item;
	}
}
