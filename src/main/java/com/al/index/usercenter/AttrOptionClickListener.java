/*
 * Applies a pick from an attribute's choice dialog to the shared productParams and to the term row
 * at activity.termIndex, then refreshes the rows and closes the dialog. Index 0 (全部) removes the
 * filter. Any other index sends the item's title under the attribute title and shows the item's
 * label in red.
 */
package com.al.index.usercenter;

import android.content.DialogInterface;
import android.text.Html;

import com.al.common.entity.ProductQuery;

import java.util.List;

class AttrOptionClickListener implements DialogInterface.OnClickListener {
	final AttrItemClickListener itemListener;
	private final ProductQuery attr;
	private final List<ProductQuery> items;
	private final String[] options;

	AttrOptionClickListener(AttrItemClickListener itemListener, ProductQuery attr,
			List<ProductQuery> items, String[] options) {
		this.itemListener = itemListener;
		this.attr = attr;
		this.items = items;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which > 0) {
			// which - 1 undoes the 全部 offset. The dialog lists each item's keyword, but the query
			// receives the item's title.
			CompanyProductSearchActivity.productParams.put(attr.getTitle(),
					items.get(which - 1).getTitle());
			CompanyProductSearchActivity.productParams.put("search", "");
			itemListener.activity.terms.get(itemListener.activity.termIndex)
					.put("val",
							Html.fromHtml("<font color=\"#F83434\">"
									+ options[which] + "</font>"));
		} else {
			CompanyProductSearchActivity.productParams.remove(attr.getTitle());
			// The all case stores a plain string rather than red HTML, so no coloured label marks
			// an unused filter.
			itemListener.activity.terms.get(itemListener.activity.termIndex).put("val", options[which]);
		}
		itemListener.activity.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
