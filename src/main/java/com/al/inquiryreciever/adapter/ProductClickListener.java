package com.al.inquiryreciever.adapter;

import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.app.common.util.ActivityStarter;
import com.al.inquiryreciever.activity.InquiryRecieverQuoteActivity;

import java.util.Map;

/**
 * Opens the quote screen for the product at position, passing its "id" as "productId".
 */
class ProductClickListener implements View.OnClickListener {
	final ProductListAdapter owner;
	private final int position;

	ProductClickListener(ProductListAdapter paramProductListAdapter,
			int paramInt) {
		this.owner = paramProductListAdapter;
		this.position = paramInt;
	}

	public void onClick(View paramView) {
		// Only a click from the R.id.product view acts.
		switch (paramView.getId()) {
		case R.id.product:
			Bundle localBundle = new Bundle();
			localBundle.putString("productId", (String) ((Map) this.owner.data
					.get(this.position)).get("id"));
			new ActivityStarter(this.owner.context,
					InquiryRecieverQuoteActivity.class, localBundle, 0);
			break;
		default:
			break;
		}
	}
}
