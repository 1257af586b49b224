/*
 * Shows a single-choice dialog of product categories, with 全部 first and the current category
 * pre-checked. When CompanyCenterActivity.pageTitles is non-empty, the list is limited to
 * categories whose names appear there. SortDialogItemClickListener handles the pick.
 */
package com.al.index.usercenter;

import android.view.View;

import com.al.common.entity.SortFactory;
import com.al.common.entity.SortInfo;
import com.al.index.Dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

class ProductSortDialogClickListener implements View.OnClickListener {
	final CompanyProductSearchActivity activity;

	ProductSortDialogClickListener(CompanyProductSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<SortInfo> sort = SortFactory.getinstance().getAllsort();
		@SuppressWarnings("unchecked")
		List<SortInfo> realSort = sort;
		// 限定可选分类
		if (CompanyCenterActivity.pageTitles != null
				&& CompanyCenterActivity.pageTitles.length > 0) {
			realSort = new ArrayList<SortInfo>();
			// The outer loop runs over pageTitles, so their order is kept. A title matching
			// several categories adds each of them.
			for (int i = 0; i < CompanyCenterActivity.pageTitles.length; i++) {
				for (int j = 0; j < sort.size(); j++) {
					if (CompanyCenterActivity.pageTitles[i].equals(sort.get(j)
							.getName())) {
						realSort.add(sort.get(j));
					}
				}
			}
		}
		String[] proNames = new String[realSort.size() + 1];
		proNames[0] = "全部";
		int current = 0;
		for (int j = 0; j < realSort.size(); j++) {
			proNames[j + 1] = realSort.get(j).getName();
			// Matches by id string against the shared productSort value. For example, ids [5, 9]
			// with productSort "9" check index 2. With no match, such as "-2", 全部 stays checked.
			if ((realSort.get(j).getId() + "")
					.equals(CompanyProductSearchActivity.productParams.get("productSort"))) {
				current = j + 1;
			}
		}
		new DialogBuilder(activity)
				.setChoiceItems(proNames, current, new SortDialogItemClickListener(this, proNames,
						realSort)).setTitleText("产品分类").show();
	}
}
