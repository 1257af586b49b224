/*
 * Reports a capacity row's checkbox toggle as "1" or "0" for the row position fixed at
 * construction, through the adapter's context, which must be a CapacityManagerActivity or the cast
 * throws.
 */
package com.al.capacity.adapter;

import android.widget.CompoundButton;

import com.app.capacity.CapacityManagerActivity;

class CapacityCheckListener implements CompoundButton.OnCheckedChangeListener {
	final CapacityListAdapter adapter;
	private final int position;

	CapacityCheckListener(CapacityListAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		String value;
		if (isChecked)
			value = "1";
		else
			value = "0";
		((CapacityManagerActivity) this.adapter.context)
				.updateCheck(this.position, value);
	}
}
