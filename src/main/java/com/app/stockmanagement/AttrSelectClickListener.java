/*
 * Opens a single-choice dialog for one attribute, with options filtered against the activity's
 * itemMap settings. AttrChoiceClickListener receives the pick and writes back through this
 * listener's key, activity and valueView fields.
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.TextView;

import com.al.common.entity.ProductQuery;
import com.al.index.Dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

class AttrSelectClickListener implements View.OnClickListener {
	String key;

	private List items;

	TextView valueView;

	final AddStockActivity activity;

	private String title;

	public AttrSelectClickListener(AddStockActivity activity, String k, String t,
			List<ProductQuery> items, TextView valueView) {
		this.activity = activity;
		this.key = k;
		this.items = items;
		this.title = t;
		this.valueView = valueView;
	}

	@Override
	public void onClick(View v) {
		List<ProductQuery> readonlyList = new ArrayList<ProductQuery>();

		for (ProductQuery p : (List<ProductQuery>) items) {
			// An option is dropped only when itemMap has settings for its title whose isUsed value
			// is not "1"; options with no settings are kept.
			String[] values = (String[]) activity.itemMap.get(p.getTitle());
			if (values != null && !("1".equals(values[0])))
				continue;

			readonlyList.add(p);
		}

		// The extra slot holds the leading entry at index 0, so label i+1 matches readonlyList
		// element i.
		String[] ps = new String[readonlyList.size() + 1];

		ps[0] = "不限";

		for (int i = 0; i < readonlyList.size(); i++)
			ps[(i+1)] = readonlyList.get(i).getKeyword();

		// Index 0 is preselected on every open, whatever was chosen before.
		new DialogBuilder(activity).setSingleChoiceItems(ps, 0,
				new AttrChoiceClickListener(this, readonlyList, ps)).setTitle(this.title)
				.show();
	}
}
