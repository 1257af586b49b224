/*
 * Handles a pick in the category dialog built by ProductSortDialogClickListener and shows the
 * picked name. A new category or 全部 resets the shared productParams. Every pick then reloads
 * attributes with AttrLoadTask before the dialog is dismissed.
 */
package com.al.index.usercenter;

import android.content.DialogInterface;

import com.al.common.entity.SortInfo;

import java.util.List;

class SortDialogItemClickListener implements DialogInterface.OnClickListener {
	final ProductSortDialogClickListener sortListener;
	private final String[] proNames;
	private final List<SortInfo> sort;

	SortDialogItemClickListener(ProductSortDialogClickListener sortListener, String[] proNames,
			List<SortInfo> sort) {
		this.sortListener = sortListener;
		this.proNames = proNames;
		this.sort = sort;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		sortListener.activity.valueView.setText(proNames[which]);
		// Index which maps to sort.get(which - 1) because slot 0 is "全部". Picking the current
		// category keeps all existing filters.
		if ((which > 0)
				&& !(sort.get(which - 1).getId() + "")
						.equals(CompanyProductSearchActivity.productParams
								.get("productSort"))) {
			// Drops every attribute filter, search value and page value set under the old category
			// before the new category is stored.
			CompanyProductSearchActivity.productParams.clear();
			CompanyProductSearchActivity.productParams.put("productSort", sort
					.get(which - 1).getId()
					+ "");
			CompanyProductSearchActivity.productParams.put("proname",
					proNames[which]);
			CompanyProductSearchActivity.sortId = sort.get(which - 1).getId();
			sortListener.activity.sortName = proNames[which];
		} else if (which == 0) {
			CompanyProductSearchActivity.productParams.clear();
			CompanyProductSearchActivity.productParams.put("productSort", "-2");
		}
		// Runs after every pick, including a re-pick of the current category that left
		// productParams unchanged.
		new AttrLoadTask(sortListener.activity).execute(new String[] { "" });
		dialog.dismiss();
	}
}
