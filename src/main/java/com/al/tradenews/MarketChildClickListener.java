/*
 * Toggles a market sort when its child row is clicked. An unselected sort is added to
 * selectedSorts and inserted into the database; a selected one is removed from both. The adapter
 * then redraws so the row shows its new state.
 */
package com.al.tradenews;

import android.view.View;
import android.widget.ExpandableListView;

import com.app.GoobleService;
import com.al.tradenews.adapter.MarketExpandableAdapter;
import com.al.tradenews.entity.Market;

class MarketChildClickListener implements ExpandableListView.OnChildClickListener {
	final UserMarketAdd activity;
	private final MarketExpandableAdapter adapter;

	MarketChildClickListener(UserMarketAdd activity, MarketExpandableAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Market market = (Market) activity.markets.get(groupPosition);
		// Each sort entry is a String array: index 0 is the sort id used as the key, and index 1
		// is stored as the sort name.
		String sortId=((String[]) market.sorts.get(childPosition))[0];
		if (activity.selectedSorts.get(sortId) == null) {
			activity.selectedSorts.put(sortId, sortId);
			activity.insertMarketSort(market.name, sortId, ((String[]) market.sorts.get(childPosition))[1]);
		} else {
			activity.selectedSorts.remove(sortId);
			activity.deleteMarketSort(sortId, GoobleService.session.getUser().getUserId());
		}
		adapter.notifyDataSetChanged();
		// Returning false leaves the click unconsumed.
		return false;
	}
}
