package com.al.index.usercenter;

import android.content.DialogInterface;
import android.text.Html;

import com.al.common.entity.ProductQuery;

import java.util.HashMap;

/**
 * Writes the picked option into the clicked row's label and into the search params.
 */
class AttrOptionSelectListener implements DialogInterface.OnClickListener {

	private final ProductQuery attr;

	private final String[] names;

	@Override
	public void onClick(DialogInterface dialog, int victor) {
		((HashMap) this.outer.activity.termItems.get(this.outer.activity.selectedPosition))
				.put("val", Html.fromHtml("<font color=\"#F83434\">" + this.names[victor] + "</font>"));
		this.outer.activity.termAdapter.notifyDataSetChanged();
		// Choosing "全部" updates the row label and stores an empty value for this attribute,
		// which also overwrites a value the capacity list merged in earlier.
		if (victor > 0) {
			CompanyCapacitySearchActivity.searchParams.put(this.attr.getCategory(), this.names[victor]);
			CompanyCapacitySearchActivity.searchParams.put("search", "");
		} else {
			CompanyCapacitySearchActivity.searchParams.put(this.attr.getCategory(), "");
		}
		dialog.dismiss();
	}

	AttrOptionSelectListener(AttrItemClickListener2 outer, String[] names, ProductQuery attr) {
		this.outer = outer;
		this.names = names;
		this.attr = attr;
	}

	final AttrItemClickListener2 outer;
}
