/*
 * Handles a tap on an attribute row of the attribute-setting screen by choosing an editor screen
 * from the row's type and starting it with the current product name, sort code and the row's name
 * and id as extras.
 */
package com.app.stockmanagement;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;
import java.util.Map;

class AttrEntryClickListener implements AdapterView.OnItemClickListener {
	AttrEntryClickListener(StockAttrSetActivity stockAttrSetActivity) {
		this.activity = stockAttrSetActivity;
	}

	final StockAttrSetActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		// Type "0" opens the text-value editor, and every other type opens the term editor.
		if ("0".equals(activity.termList.get(position).get("type").toString())) {
			intent = new Intent(activity, StockAttrTermTextSetActivity.class);
		} else {
			intent = new Intent(activity, StockAttrTermSetActivity.class);
		}
		intent.putExtra("productName", activity.searchText);
		intent.putExtra("productSort", activity.refreshFlag + "");
		intent.putExtra("sortName", activity.termList.get(position).get("name").toString());
		intent.putExtra("attrId", activity.termList.get(position).get("id").toString());
		// The row's child attributes go through a static field rather than the intent. It is set
		// before startActivity so the started screen can read it.
		StockAttrSetActivity.attrList = (List<Map<String, String>>) activity.termList.get(position).get("childAttr");
		activity.startActivity(intent);

	}
}
