package com.al.capacity.adapter;

import android.content.Intent;
import android.view.View;

import com.al.index.usercenter.CapacityDetilActivity;

import java.util.Map;

/**
 * Opens the detail screen for one capacity row. A missing "procapId" or "img" throws before the
 * activity starts.
 */
class CapacityClickListener implements View.OnClickListener {
	final CapacityListAdapter adapter;
	private final Map item;

	CapacityClickListener(CapacityListAdapter paramCapacityListAdapter,
			Map paramMap) {
		this.adapter = paramCapacityListAdapter;
		this.item = paramMap;
	}

	public void onClick(View paramView) {
		Intent localIntent = new Intent(
				this.adapter.context,
				CapacityDetilActivity.class);
		localIntent.putExtra("capacityId", ((String) this.item
				.get("procapId")).toString());
		localIntent.putExtra("img", ((String) this.item.get("img"))
				.toString());
		// "loginstatus" is always sent as 1 from this list.
		localIntent.putExtra("loginstatus", 1);
		this.adapter.context.startActivity(
				localIntent);
	}
}
