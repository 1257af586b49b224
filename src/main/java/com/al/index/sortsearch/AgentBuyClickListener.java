/*
 * Click handler for the stock detail bid button: without a session user it opens the login screen
 * for a result, with request code 100 and extra flag 4, and otherwise starts a quote task on the
 * detail activity.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.view.View;

import com.app.GoobleService;
import com.al.account.logregactivity.AccountLoginActivity;

/**
 * 处库存详细出价
 */
class AgentBuyClickListener implements View.OnClickListener {
	final AgentBuyDetailActivity activity;

	AgentBuyClickListener(AgentBuyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (GoobleService.session.getUser() == null) {
			Intent item = new Intent(activity, AccountLoginActivity.class);
			item.putExtra("flag", 4);
			activity.startActivityForResult(item, 100);
		} else {
			new QuoteDialogTask(activity).execute(new String[] { "" });
		}
	}

}
