/*
 * Opens CapacityDetilActivity for a tapped capacity row, passing the row map's procapId as
 * capacityId, its img value, and a loginstatus of 1, and starts it from the adapter's context.
 */
package com.al.capacity.adapter;

import android.content.Intent;
import android.view.View;

import com.al.index.usercenter.CapacityDetilActivity;

import java.util.Map;

class CapacityClickListener implements View.OnClickListener {
	final CapacityListAdapter adapter;
	private final Map item;

	CapacityClickListener(CapacityListAdapter adapter,
			Map item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		Intent intent = new Intent(
				this.adapter.context,
				CapacityDetilActivity.class);
		// Both map entries are cast to String, so the row map must hold strings under procapId and
		// img.
		intent.putExtra("capacityId", ((String) this.item
				.get("procapId")).toString());
		intent.putExtra("img", ((String) this.item.get("img"))
				.toString());
		intent.putExtra("loginstatus", 1);
		this.adapter.context.startActivity(
				intent);
	}
}
