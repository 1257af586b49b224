/*
 * Applies a pick from the product-sort dialog. It shows the chosen name in valueView and resets
 * searchParams when the sort changes. It then always starts a LoadAttrTask to rebuild the
 * attribute rows and dismisses the dialog.
 */
package com.al.index.usercenter;

import android.content.DialogInterface;

import com.al.common.entity.SortInfo;

import java.util.List;

class ProductSortSelectListener implements DialogInterface.OnClickListener {

	private final String[] items;

	private final List sortList;

	@Override
	public void onClick(DialogInterface dialog, int victor) {
		this.outer.activity.valueView.setText(this.items[victor]);

		// victor maps to sortList.get(victor - 1) because index 0 is "全部". Picking the current
		// sort again keeps searchParams, so attribute values already entered survive.
		if (victor > 0) {
			String sortIdStr = "" + ((SortInfo) this.sortList.get(victor - 1)).getId();
			if (!sortIdStr.equals(CompanyCapacitySearchActivity.searchParams.get("productSort"))) {
				// Clearing drops every attribute value and page setting of the old sort, leaving
				// only productSort and proname.
				CompanyCapacitySearchActivity.searchParams.clear();
				CompanyCapacitySearchActivity.searchParams.put("productSort", ((SortInfo) this.sortList.get(victor - 1)).getId() + "");
				CompanyCapacitySearchActivity.searchParams.put("proname", this.items[victor]);

				CompanyCapacitySearchActivity.sortId = ((SortInfo) this.sortList.get(victor - 1)).getId();//选中的产品分类ID
				CompanyCapacitySearchActivity.sortName = this.items[victor];//选中的产品分类名
			}
		} else if (victor == 0) {//alertDialog的全部
			CompanyCapacitySearchActivity.searchParams.clear();
			// LoadAttrTask parses this "-2" as the sort id. sortName keeps its previous value.
			CompanyCapacitySearchActivity.searchParams.put("productSort", "-2");
			CompanyCapacitySearchActivity.sortId = -2;//选中的产品分类ID
		}
		// Runs even when the sort is unchanged, so the attribute rows are rebuilt from
		// searchParams each time.
		new LoadAttrTask(this.outer.activity).execute(new String[]{""});
		dialog.dismiss();
	}

	ProductSortSelectListener(ProductSortClickListener outer, String[] items, List sortList) {
		this.outer = outer;
		this.items = items;
		this.sortList = sortList;
	}

	final ProductSortClickListener outer;
}
