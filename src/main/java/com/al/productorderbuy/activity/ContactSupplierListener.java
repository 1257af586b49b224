/*
 * Opens a one-to-one chat with the order's supplier when clicked.
 */
package com.al.productorderbuy.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.app.social.OneToOneChatActivity;

class ContactSupplierListener implements OnClickListener {
	
	final ProductOrderBuyDetailActivity activity;
	
	ContactSupplierListener(ProductOrderBuyDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, OneToOneChatActivity.class);
		// sortIndex, remark and contact are filled by OrderDetailUpdater from sellRootUserId,
		// otherusername and the plain-text company name, so the chat gets real values only after
		// that update has run.
		intent.putExtra("userId", activity.sortIndex);
		intent.putExtra("account", activity.remark);
		intent.putExtra("nickName", activity.contact);
		activity.startActivity(intent);
	}
	
}
