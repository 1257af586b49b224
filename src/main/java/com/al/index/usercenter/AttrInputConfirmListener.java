/*
 * Applies the text typed in the input dialog to the selected attribute row. It rewrites the row's
 * "val" in termItems at the activity's selectedPosition and records the trimmed text in
 * CompanyCapacitySearchActivity.searchParams under the attribute's category. It then refreshes
 * termAdapter so the list shows the new label.
 */
package com.al.index.usercenter;

import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.app.R;
import com.al.common.entity.ProductQuery;

import java.util.HashMap;

class AttrInputConfirmListener implements DialogInterface.OnClickListener {

	/**
	 * Inflated dialog content that holds the vlue field; it is read only when the user confirms.
	 */
	private final View view;

	private final ProductQuery attr;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The field is looked up in the dialog's own content view, not in the activity layout.
		TextView edit = (TextView) this.view.findViewById(R.id.vlue);
		((HashMap) this.outer.activity.termItems.get(this.outer.activity.selectedPosition)).put("val",
				"".equals(edit.getText().toString().trim()) ? "全部" :
						Html.fromHtml("<font color=\"#F83434\">" + edit.getText().toString() + "</font>"));
		// Blank input shows "全部" and stores an empty value, which also overwrites a value the
		// capacity list merged in earlier.
		if (!"".equals(edit.getText().toString().trim())) {
			// A non-empty value also puts an empty "search" entry. Example: typing " 12.5 " stores
			// "12.5" under the category, while the row shows the untrimmed text in red.
			CompanyCapacitySearchActivity.searchParams.put(this.attr.getCategory(), edit.getText().toString().trim());
			CompanyCapacitySearchActivity.searchParams.put("search", "");
		} else {
			CompanyCapacitySearchActivity.searchParams.put(this.attr.getCategory(), "");
		}

		// Without this the list keeps drawing the old label for the edited row.
		this.outer.activity.termAdapter.notifyDataSetChanged();
	}

	AttrInputConfirmListener(AttrItemClickListener2 outer, View view, ProductQuery attr) {
		this.outer = outer;
		this.view = view;
		this.attr = attr;
	}

	final AttrItemClickListener2 outer;
}
