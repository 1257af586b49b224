/*
 * Adapts a list of SortInfo entries to a checkbox list, showing each entry's name and setting its
 * checkbox from the entry's enabled flag. Rows are recycled, and the Handler passed to the
 * constructor is not kept.
 */
package com.al.common.plug_in.productsort;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.R;
import com.al.common.entity.SortInfo;

import java.util.List;

public class ProductSortAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;
	CheckBox checkBox;
	private TextView nameText;
	private Context context;

	public ProductSortAdapter(Context context, List items,
			LayoutInflater inflaterlayout,Handler handler) {
		this.items = items;
		this.context = context;
		this.inflater = inflaterlayout;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		// Ids are SortInfo ids while getItem returns null, so callers must look entries up in
		// their own list.
		return ((SortInfo) this.items.get(position)).getId();
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row is reused as it is; the checked state is reset from the entry on every
		// bind, so stale checks do not carry over.
		if (convertView == null)
			convertView = this.inflater.inflate(
					R.layout.globle_select_productsort_list, null);

		nameText = (TextView) convertView.findViewById(R.id.name);
		// checkBox and nameText hold the views of the row bound most recently and change with each
		// getView call.
		checkBox = (CheckBox) convertView.findViewById(R.id.sortcheckbox);
		
		nameText.setText(((SortInfo) this.items.get(position)).getName());
		checkBox.setChecked(((SortInfo)this.items.get(position)).isEnabled());
		return convertView;
	}
	
	
}
