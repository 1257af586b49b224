/*
 * Routes a tapped region back to the screen hosting the list, chosen by level: 1 goes to the
 * province screen, 2 to the city screen and any other value to the area screen.
 */
package com.al.common.plug_in.select_address.adapter;

import android.content.Context;
import android.view.View;

import com.al.common.entity.PriceEntry;
import com.al.common.plug_in.select_address.activity.Globle_SelectAddressActivity;
import com.al.common.plug_in.select_address.activity.Globle_SelectAreaActivity;
import com.al.common.plug_in.select_address.activity.Globle_SelectCityActivity;

/**
 * Hands the tapped region to the picker screen of its level.
 */
class AddressClickListener implements View.OnClickListener {
	private final Context context;
	private final int level;
	private final PriceEntry address;

	AddressClickListener(Context context, int level, PriceEntry address) {
		this.context = context;
		this.level = level;
		this.address = address;
	}

	public void onClick(View v) {
		// The context is cast to the screen of this level, so the adapter must be given that
		// activity as its context, or the cast throws ClassCastException.
		if (level == 1)
			((Globle_SelectAddressActivity) context).onAddressSelected(address);
		else if (level == 2)
			((Globle_SelectCityActivity) context).onCitySelected(address);
		else
			((Globle_SelectAreaActivity) context).onAreaSelected(address);
	}
}
