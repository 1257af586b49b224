/*
 * Applies the bounds typed into a range attribute's two numeric fields. They go into the shared
 * productParams under the attribute title plus "L" and "R". The row at activity.termIndex then
 * shows the range in red, or plain 全部 when both fields are empty, and the row list is refreshed.
 */
package com.al.index.usercenter;

import android.content.DialogInterface;
import android.text.Html;
import android.widget.EditText;

import com.al.common.entity.ProductQuery;

// 范围属性,确认按钮
class RangeConfirmClickListener implements DialogInterface.OnClickListener {
	final AttrItemClickListener itemListener;
	private final EditText vlue_l;
	private final EditText vlue_r;
	private final ProductQuery attr;

	RangeConfirmClickListener(AttrItemClickListener itemListener, EditText vlue_l,
			EditText vlue_r, ProductQuery attr) {
		this.itemListener = itemListener;
		this.vlue_l = vlue_l;
		this.vlue_r = vlue_r;
		this.attr = attr;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Both inputs are trimmed, so a field holding only spaces counts as empty.
		String low = vlue_l.getText().toString().trim();
		String high = vlue_r.getText().toString().trim();
		String keyword = "";
		// 分情况处理
		if (!"".equals(low) && !"".equals(high)) {
			// With both bounds given, "10" and "20" store L=10 and R=20 and show "10-20".
			keyword = low + "-" + high;
			CompanyProductSearchActivity.productParams.put(attr.getTitle() + "L", low);
			CompanyProductSearchActivity.productParams.put(attr.getTitle() + "R", high);
			CompanyProductSearchActivity.productParams.put("search", "");
		} else if (!"".equals(low) && "".equals(high)) {
			// A single bound is used for both ends. For example, low "10" with an empty high
			// stores L=10 and R=10 and shows "10".
			keyword = low;
			CompanyProductSearchActivity.productParams.put(attr.getTitle() + "L", low);
			CompanyProductSearchActivity.productParams.put(attr.getTitle() + "R", low);
			CompanyProductSearchActivity.productParams.put("search", "");
		} else if ("".equals(low) && !"".equals(high)) {
			keyword = high;
			CompanyProductSearchActivity.productParams.put(attr.getTitle() + "L", high);
			CompanyProductSearchActivity.productParams.put(attr.getTitle() + "R", high);
			CompanyProductSearchActivity.productParams.put("search", "");
		} else {
			// With both fields empty, the range filter is removed and the row falls back to the
			// plain 全部 label.
			CompanyProductSearchActivity.productParams.remove(attr.getTitle() + "L");
			CompanyProductSearchActivity.productParams.remove(attr.getTitle() + "R");
			keyword = "全部";
		}
		// Red text marks an active filter, while 全部 is stored as a plain string, as in
		// AttrOptionClickListener.
		if ("全部".equals(keyword)) {
			itemListener.activity.terms.get(itemListener.activity.termIndex).put("val", keyword);
		} else {
			itemListener.activity.terms.get(itemListener.activity.termIndex)
					.put("val",
							Html.fromHtml("<font color=\"#F83434\">"
									+ keyword + "</font>"));
		}
		itemListener.activity.adapter.notifyDataSetChanged();
	}
}
