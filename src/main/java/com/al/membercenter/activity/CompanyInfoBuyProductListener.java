/*
 * Receives the chosen buy products and writes them into the buyproduct field. fillSelectedItems
 * sets the activity's shared itemNames and itemIds, which then become the field's text and tag.
 */
package com.al.membercenter.activity;

import android.widget.EditText;

import com.app.R;
import com.al.common.plug_in.listener.SelectionCallback;

import java.util.List;

//企业资料设置（公开资料，公司信息）
class CompanyInfoBuyProductListener implements SelectionCallback {

	final CompanyInfoActivity activity;

	CompanyInfoBuyProductListener(CompanyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(List selectedItems) {
		// Must run before the two field updates below, which read itemNames and itemIds from the
		// activity.
		activity.fillSelectedItems(selectedItems);
		((EditText) activity.findViewById(R.id.buyproduct)).setText(activity.itemNames);
		((EditText) activity.findViewById(R.id.buyproduct)).setTag(activity.itemIds);
	}
}
