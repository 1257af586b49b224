/*
 * Applies text typed into a capacity filter dialog to the tapped row and the shared page cache. A
 * blank entry shows the leading label on the row, while other text is shown in red and also resets
 * the search entry to empty.
 */
package com.al.index.sortsearch;

import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.entity.ProductQuery;

import java.util.HashMap;

class CapacityTextDialogConfirmListener implements
		DialogInterface.OnClickListener {
	private final View container;
	final CapacitySearchTermsItemClickListener parent;
	private final ProductQuery attribute;

	CapacityTextDialogConfirmListener(
			final CapacitySearchTermsItemClickListener parent,
			final View container, final ProductQuery attribute) {
		this.parent = parent;
		this.container = container;
		this.attribute = attribute;

	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The row is found through activity.index, set by the item click listener when this dialog
		// was opened.
		final TextView edit = (TextView) container.findViewById(R.id.vlue);
		((HashMap) parent.activity.items.get(parent.activity.index)).put(
				"val",
				"".equals(edit.getText().toString().trim()) ? "全部" : Html
						.fromHtml("<font color=\"#F83434\">"
								+ edit.getText().toString() + "</font>"));
		// The cached value is trimmed while the displayed one is not; an empty input clears
		// the cached value for the category.
		if (!"".equals(edit.getText().toString().trim())) {
			AppConfig.pageCache.put(attribute.getCategory(), edit.getText()
					.toString().trim());
			AppConfig.pageCache.put("search", "");
		} else {
			AppConfig.pageCache.remove(attribute.getCategory());
		}
		// Notified after the cache change so the row redraws with its new value.
		parent.activity.adapter.notifyDataSetChanged();
	}
}
