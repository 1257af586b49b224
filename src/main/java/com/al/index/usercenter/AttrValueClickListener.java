/*
 * Applies the value typed in an attribute dialog to the search filters. It updates the display map
 * at activity.termIndex, then either stores the trimmed text in productParams under the
 * attribute's title or removes that key, and finally refreshes the list adapter.
 */
package com.al.index.usercenter;

import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.app.R;
import com.al.common.entity.ProductQuery;

import java.util.HashMap;

class AttrValueClickListener implements DialogInterface.OnClickListener {
	private final View view;
	private final ProductQuery attr;
	final AttrItemClickListener owner;
	
	AttrValueClickListener(AttrItemClickListener owner, View view,
			ProductQuery attr) {
		super();
		this.owner = owner;
		this.view = view;
		this.attr = attr;
	}

	public void onClick(DialogInterface dialog, int which) {
		TextView valView =(TextView)view.findViewById(R.id.vlue);
		((HashMap) owner.activity.terms
				.get(owner.activity.termIndex)).put(
						"val",
						"".equals(valView.getText().toString().trim()) ? "全部"
								: Html
										.fromHtml(
												"<font color=\"#F83434\">"
														+ valView.getText()
																.toString()
														+ "</font>"));
		if (!"".equals(valView.getText().toString().trim())) {
			CompanyProductSearchActivity.productParams.put(attr.getTitle(), valView
					.getText().toString().trim());
			// Setting a filter also empties the "search" parameter, so a typed filter replaces any
			// free-text search.
			CompanyProductSearchActivity.productParams.put("search", "");
		} else {
			// Removing the key means "no filter", which AttrLoadTask later shows as the
			// placeholder.
			CompanyProductSearchActivity.productParams.remove(attr.getTitle());
		}
		owner.activity.adapter.notifyDataSetChanged();
	}
}
