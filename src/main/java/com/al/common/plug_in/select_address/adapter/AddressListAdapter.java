package com.al.common.plug_in.select_address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.R;
import com.al.common.entity.PriceEntry;

import java.util.List;

/**
 * Rows of the region picker. level 1 lists provinces, 2 cities and 3 areas; a tap hands the
 * region to the screen's onAddressSelected, onCitySelected or onAreaSelected. A row shows the
 * arrow when picking it goes on to another list: provinces always, cities unless deep is 1.
 */
public class AddressListAdapter extends BaseAdapter {
	private final Context context;
	private final List list;
	private final LayoutInflater inflater;
	private final int level;
	private final int deep;

	public AddressListAdapter(Context context, List list, LayoutInflater inflater, int level, int deep) {
		this.context = context;
		this.list = list;
		this.inflater = inflater;
		this.level = level;
		this.deep = deep;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return ((PriceEntry) list.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.globle_select_address_list, parent, false);
		PriceEntry address = (PriceEntry) list.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(address.getName());
		convertView.findViewById(R.id.arrow_icon).setVisibility(
				level == 1 || (level == 2 && deep != 1) ? View.VISIBLE : View.INVISIBLE);
		convertView.setOnClickListener(new AddressClickListener(context, level, address));
		return convertView;
	}
}
