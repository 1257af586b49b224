/*
 * Opens the product-sort picker of CompanyCapacitySearchActivity and preselects the sort whose id
 * matches searchParams "productSort". A pick goes to ProductSortSelectListener, which gets the
 * same items array and sort list, so the chosen index maps back to a SortInfo.
 */
package com.al.index.usercenter;

import android.content.DialogInterface;
import android.view.View;

import com.al.common.entity.SortFactory;
import com.al.common.entity.SortInfo;
import com.al.index.Dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the product sorts (only the company's own when page titles are set) in a single-choice
 * dialog with "全部" at index 0, so item i+1 maps to
 * sorts.get(i).
 */
class ProductSortClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {

		List<SortInfo> sorts = SortFactory.getinstance().getAllsort();
		List<SortInfo> customSorts = SortFactory.getinstance().getAllsort();
		// When page titles exist, the sorts are narrowed to those whose names match a title, in
		// title order. A title with no matching sort adds nothing, and a name matching several
		// sorts adds each of them.
		if (CompanyCenterActivity.pageTitles != null && CompanyCenterActivity.pageTitles.length > 0) {
			List<SortInfo> companySorts = new ArrayList<>();
			for (int i = 0; i < CompanyCenterActivity.pageTitles.length; i++) {
				for (int j = 0; j < customSorts.size(); j++) {
					if (CompanyCenterActivity.pageTitles[i].equals(customSorts.get(j).getName())) {
						companySorts.add(customSorts.get(j));
					}
				}
			}
			sorts = companySorts;
		}
		String items[] = new String[sorts.size() + 1];
		items[0] = "全部";
		// Stays 0, the "全部" entry, when productSort is missing, is "-2", or names a sort not in
		// the list. Example: with sort ids 4 and 9 and productSort "9", index 2 is checked.
		int selectedId = 0;
		for (int i = 0; i < sorts.size(); i++) {
			items[i + 1] = sorts.get(i).getName();
			if (("" + sorts.get(i).getId())
					.equals(CompanyCapacitySearchActivity.searchParams.get("productSort"))) {
				selectedId = i + 1;
			}
		}

		DialogInterface.OnClickListener bItemLis = new ProductSortSelectListener(this, items, sorts);

		// 产品分类
		DialogBuilder builder = new DialogBuilder(this.activity)
				.withSingleChoiceItems(items, selectedId, bItemLis).withTitle("产品分类");
		builder.show();
	}

	ProductSortClickListener(CompanyCapacitySearchActivity activity) {
		this.activity = activity;
	}

	final CompanyCapacitySearchActivity activity;
}
