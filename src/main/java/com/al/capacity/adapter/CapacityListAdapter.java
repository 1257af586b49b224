/*
 * Binds capacity rows, each a Map of strings, into recycled list views showing product attributes,
 * name, minimum order and monthly output. A tap on a row's touch area goes to
 * CapacityClickListener, which opens the detail screen. A checkbox change goes to
 * CapacityCheckListener, which reports the new value to the hosting activity.
 */
package com.al.capacity.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;

import java.util.List;
import java.util.Map;

public class CapacityListAdapter extends BaseAdapter {
	/**
	 * Package-visible so both listeners can reach it; the check listener casts it to
	 * CapacityManagerActivity.
	 */
	Context context;
	private LayoutInflater inflater;
	private List items;

	public CapacityListAdapter(Context context,
			LayoutInflater inflater, List items) {
		this.context = context;
		this.inflater = inflater;
		this.items = items;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = this.inflater
					.inflate(R.layout.capacity_list_item, null);
		Map item = (Map) this.items.get(position);
		TextView attrText = (TextView) convertView
				.findViewById(R.id.product_attr);
		TextView nameText = (TextView) convertView
				.findViewById(R.id.product_name);
		TextView beginAmountText = (TextView) convertView
				.findViewById(R.id.begin_mount);
		TextView monthAmountText = (TextView) convertView
				.findViewById(R.id.month_mount);
		((LinearLayout) convertView.findViewById(R.id.touchlay))
				.setOnClickListener(new CapacityClickListener(this, item));
		CheckBox checkBox = (CheckBox) convertView
				.findViewById(R.id.single_check);
		// The old listener is detached before setChecked, so rebinding a recycled view does not
		// report a change for the row it showed before.
		checkBox.setOnCheckedChangeListener(null);
		if (((String) item.get("ischeck")).toString().equals("1"))
			checkBox.setChecked(true);
		else
			checkBox.setChecked(false);
		// Removes <br> tags, then renders the remaining HTML markup as styled text.
		attrText.setText(Html.fromHtml(((String) item
				.get("productattr")).replace("<br>", "")));
		nameText.setText((CharSequence) item.get("proName"));
		beginAmountText.setText("起订量:\t" + (String) item.get("beginmount")
				+ (String) item.get("beginunit"));
		monthAmountText.setText("月生产量:\t" + (String) item.get("monthmount")
				+ (String) item.get("monthunit"));
		// Attached only after the checked state is set, so only later toggles reach the activity,
		// tagged with this row's position.
		checkBox.setOnCheckedChangeListener(new CapacityCheckListener(
				this, position));
		return convertView;
	}
}
