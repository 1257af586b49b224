/*
 * Click handler for one product row: clicking the product container opens the quote screen with
 * that row's id under productId. The row map is read only at click time, so it reflects the
 * adapter's data as it is then.
 */
package com.al.inquiryreciever.adapter;

import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.app.common.util.ActivityStarter;
import com.al.inquiryreciever.activity.InquiryRecieverQuoteActivity;

import java.util.Map;

class ProductClickListener implements View.OnClickListener {
	final ProductListAdapter owner;
	private final int position;

	ProductClickListener(ProductListAdapter owner,
			int position) {
		this.owner = owner;
		this.position = position;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.product:
			Bundle bundle = new Bundle();
			bundle.putString("productId", (String) ((Map) this.owner.data
					.get(this.position)).get("id"));
			new ActivityStarter(this.owner.context,
					InquiryRecieverQuoteActivity.class, bundle, 0);
			break;
		default:
			break;
		}
	}
}
