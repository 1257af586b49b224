/*
 * Applies a single-choice pick from a capacity filter dialog: the chosen label is shown in red on
 * the row at the activity's index, and the shared page cache is updated under the attribute's
 * category. Choosing any entry but the first also resets the search entry to empty.
 */
package com.al.index.sortsearch;

import android.content.DialogInterface;
import android.text.Html;

import com.al.common.entity.AppConfig;
import com.al.common.entity.ProductQuery;

import java.util.HashMap;

class CapacityChoiceDialogListener implements DialogInterface.OnClickListener {
	private final ProductQuery attribute;
	private final String[] choices;
	final CapacitySearchTermsItemClickListener parent;

	CapacityChoiceDialogListener(
			final CapacitySearchTermsItemClickListener parent,
			final String[] choices, final ProductQuery attribute) {
		this.parent = parent;
		this.choices = choices;
		this.attribute = attribute;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		((HashMap) parent.activity.items.get(parent.activity.index)).put("val",
				Html.fromHtml("<font color=\"#F83434\">" + choices[which]
						+ "</font>"));
		// The row is found through activity.index, which the item click listener sets before
		// opening the dialog, so the adapter is notified to redraw that row.
		parent.activity.adapter.notifyDataSetChanged();
		// Choice 0 ("全部") clears any earlier value for this category from pageCache.
		if (which > 0) {
			AppConfig.pageCache.put(attribute.getCategory(), choices[which]);
			AppConfig.pageCache.put("search", "");
		} else {
			AppConfig.pageCache.remove(attribute.getCategory());
		}
		dialog.dismiss();
	}
}
