package com.al.capacity.adapter;

import android.widget.CompoundButton;

import com.app.capacity.CapacityManagerActivity;

/**
 * Reports checkbox changes as "1" or "0". The adapter's context must be a CapacityManagerActivity
 * or the cast throws.
 */
class CapacityCheckListener implements CompoundButton.OnCheckedChangeListener {
	final CapacityListAdapter adapter;
	private final int position;

	CapacityCheckListener(CapacityListAdapter paramCapacityListAdapter,
			int paramInt) {
		this.adapter = paramCapacityListAdapter;
		this.position = paramInt;
	}

	public void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		String str;
		if (paramBoolean)
			str = "1";
		else
			str = "0";
		((CapacityManagerActivity) this.adapter.context)
				.updateCheck(this.position, str);
	}
}
