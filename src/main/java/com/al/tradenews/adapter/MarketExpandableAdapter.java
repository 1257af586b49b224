/*
 * Backs a two-level expandable list: each group is a Market from the given list, showing its name
 * with an arrow image that tracks expansion. Each child is one String[] entry of that market's
 * sorts, showing element 1 as text and a marker when element 0 is a key in the map set through
 * setSelectedSorts. Group and child ids are their positions and are reported as stable, so the
 * list should keep its order while shown.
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
import java.util.Map;

public class MarketExpandableAdapter extends BaseExpandableListAdapter {

	private Context context = null;
	private List markets = null;
	private LayoutInflater inflater;
	/**
	 * Keys are sort ids; only the presence of a key is checked and the values are ignored. It must
	 * be set before any child row is drawn.
	 */
	private Map selectedSorts;

	public MarketExpandableAdapter(Context context, List markets) {
		this.context = context;
		this.markets = markets;
		this.inflater = LayoutInflater.from(context);
	}

	public void setSelectedSorts(Map selectedSorts) {
		this.selectedSorts = selectedSorts;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return ((Market) markets.get(groupPosition)).sorts.get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		// Rows are recycled, so the text and the marker visibility are reset on every call, not
		// only when the row is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.trade_price_select_market_child, null);
		}
		String[] child = (String[]) ((Market) markets.get(groupPosition)).sorts.get(childPosition);
		TextView childView = (TextView) convertView.findViewById(R.id.trade_market_sort);
		childView.setText(child[1]);
		ImageView arrow = (ImageView) convertView.findViewById(R.id.arrow_icon);
		if (selectedSorts.get(child[0]) != null) {
			arrow.setVisibility(View.VISIBLE);
		} else {
			arrow.setVisibility(View.GONE);
		}
		return convertView;
	}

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
		// The same arrow view serves expanded and collapsed groups, so each branch sets its own
		// image.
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
