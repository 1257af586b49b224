package com.al.social.widget;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.social.OneToOneChatActivity;

/**
 * Used only when searchType is 0, so position indexes messageResults, which backs that list. Opens
 * a one-to-one chat with the row's id, account and name.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchPopup owner;

	SearchItemClickListener(SearchPopup owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(owner.context, OneToOneChatActivity.class);
		intent.putExtra("userId", owner.messageResults.get(position)
				.getSendId());
		intent.putExtra("account",
				owner.messageResults.get(position).getSendAccount());
		intent.putExtra("nickName", owner.messageResults.get(position)
				.getSendName());
		owner.context.startActivity(intent);
	}
}
