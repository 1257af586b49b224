/*
 * Shows the same two-level market and sort list as the multi-select adapter, but marks only the
 * one sort id passed to setSelectedSort. Groups are the given Markets, each with an arrow image
 * tracking expansion. Children are each market's String[] sorts: element 1 is displayed and
 * element 0 is compared. Ids are positions and are reported as stable.
 */
package com.al.tradenews.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.al.tradenews.entity.Market;

import java.util.List;

public class SelectedSortExpandableAdapter extends BaseExpandableListAdapter {

	private Context context = null;
	private List markets = null;
	private LayoutInflater inflater;
	/**
	 * Compared with element 0 of each child. While it is null no child shows the marker, because
	 * equals(null) returns false.
	 */
	private String selectedSort;

	public SelectedSortExpandableAdapter(Context context, List markets) {
		this.context = context;
		this.markets = markets;
		this.inflater = LayoutInflater.from(context);
	}

	public void setSelectedSort(String selectedSort) {
		this.selectedSort = selectedSort;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return ((Market) markets.get(groupPosition)).sorts.get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		// Recycled rows keep their old state, so both the text and the marker visibility are set
		// on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.trade_price_select_market_child, null);
		}
		String[] child = (String[]) ((Market) markets.get(groupPosition)).sorts.get(childPosition);
		TextView childView = (TextView) convertView.findViewById(R.id.trade_market_sort);
		childView.setText(child[1]);
		ImageView arrow = (ImageView) convertView.findViewById(R.id.arrow_icon);
		if (child[0].equals(selectedSort)) {
			arrow.setVisibility(View.VISIBLE);
		} else {
			arrow.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Must agree with getChild: child positions run from 0 to sorts.size() - 1 of that group's
	 * market.
	 */
	public int getChildrenCount(int groupPosition) {
		return ((Market) markets.get(groupPosition)).sorts.size();
	}

	public Object getGroup(int groupPosition) {
		return markets.get(groupPosition);
	}

	public int getGroupCount() {
		return markets.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.trade_price_select_market_parent, null);
		}
		TextView parentView = (TextView) convertView.findViewById(R.id.trade_market);
		parentView.setText(((Market) markets.get(groupPosition)).name);
		ImageView arrow = (ImageView) convertView.findViewById(R.id.arrow_icon);
		// Each branch sets an image because one arrow view is reused for both expanded and
		// collapsed groups.
		if (isExpanded) {
			arrow.setImageResource(R.drawable.arrow_down);
		} else {
			arrow.setImageResource(R.drawable.arrow_right);
		}
		return convertView;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
