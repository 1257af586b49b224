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

/**
 * Lists capacity rows, each a map of strings. A row counts as checked only when its "ischeck"
 * value is "1"; any other value unchecks it.
 */
public class CapacityListAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	private List items;

	public CapacityListAdapter(Context paramContext,
			LayoutInflater paramLayoutInflater, List paramList) {
		this.context = paramContext;
		this.inflater = paramLayoutInflater;
		this.items = paramList;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		if (paramView == null)
			paramView = this.inflater
					.inflate(R.layout.capacity_list_item, null);
		Map localMap = (Map) this.items.get(paramInt);
		TextView localTextView1 = (TextView) paramView
				.findViewById(R.id.product_attr);
		TextView localTextView2 = (TextView) paramView
				.findViewById(R.id.product_name);
		TextView localTextView3 = (TextView) paramView
				.findViewById(R.id.begin_mount);
		TextView localTextView4 = (TextView) paramView
				.findViewById(R.id.month_mount);
		((LinearLayout) paramView.findViewById(R.id.touchlay))
				.setOnClickListener(new CapacityClickListener(this, localMap));
		CheckBox localCheckBox = (CheckBox) paramView
				.findViewById(R.id.single_check);
		localCheckBox.setOnCheckedChangeListener(null);
		// A null "ischeck" throws here, so every row map must carry it.
		if (((String) localMap.get("ischeck")).toString().equals("1"))
			localCheckBox.setChecked(true);
		else
			localCheckBox.setChecked(false);
		// "<br>" tags are stripped before HTML parsing so the attribute text renders without line
		// breaks.
		localTextView1.setText(Html.fromHtml(((String) localMap
				.get("productattr")).replace("<br>", "")));
		localTextView2.setText((CharSequence) localMap.get("proName"));
		localTextView3.setText("起订量:\t" + (String) localMap.get("beginmount")
				+ (String) localMap.get("beginunit"));
		localTextView4.setText("月生产量:\t" + (String) localMap.get("monthmount")
				+ (String) localMap.get("monthunit"));
		// The listener keeps this row's position so the activity updates the matching entry.
		localCheckBox.setOnCheckedChangeListener(new CapacityCheckListener(
				this, paramInt));
		return paramView;
	}
}
