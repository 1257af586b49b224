/*
 * Renders each row Map as a horizontal strip of TextViews, one per column Map given through
 * setColumns. A column's "id" picks the value from the row, its "weight" sets its share of the
 * width, and its "name" decides the styling. Thin divider views go between neighbouring columns.
 * Columns must be set before the first getView call.
 */
package com.al.tradenews.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;

import java.util.List;
import java.util.Map;

public class PriceRowAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List rows;
	/**
	 * Each entry is a Map with String values under "id", "name" and "weight".
	 */
	private List columns;

	public PriceRowAdapter(Context context, List rows) {
		this.context = context;
		this.rows = rows;
		this.inflater = LayoutInflater.from(context);
	}

	public void setColumns(List columns) {
		this.columns = columns;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.trade_price_list_item, null);
		}
		LinearLayout itemLayout = (LinearLayout) convertView.findViewById(R.id.trade_price_item);
		// A recycled row still holds the previous row's cells, so they are cleared before the
		// cells are rebuilt.
		itemLayout.removeAllViews();
		TextView columnView;
		Map rowMap = (Map) rows.get(position);
		LayoutParams columnLayout;
		for (int i = 0; i < columns.size(); i++) {
			Map column = (Map) columns.get(i);
			columnView = new TextView(context);
			columnLayout = new LayoutParams(0, LayoutParams.FILL_PARENT);
			// Width 0 plus a weight splits the space left after the dividers by ratio: with
			// weights 1, 1, 0.8, 0.6 and 1, the third column gets 0.8 of 4.4 parts.
			columnLayout.weight = Float.parseFloat((String) column.get("weight"));
			columnView.setGravity(Gravity.CENTER);
			// In the column named "涨跌" the value is parsed as an integer. Above zero it gets a
			// leading "+" and one color, so "5" shows as "+5"; below zero it gets another color;
			// zero stays black.
			if (((String) column.get("name")).equals("涨跌")) {
				if (Integer.valueOf((String) rowMap.get(column.get("id"))) > 0) {
					columnView.setTextColor(0xfffc1b04);
					columnView.setText("+" + (String) rowMap.get(column.get("id")));
				} else if (Integer.valueOf((String) rowMap.get(column.get("id"))) < 0) {
					columnView.setTextColor(0xff08d569);
					columnView.setText((CharSequence) rowMap.get(column.get("id")));
				} else {
					columnView.setTextColor(context.getResources().getColor(android.R.color.black));
					columnView.setText((CharSequence) rowMap.get(column.get("id")));
				}
			} else {
				columnView.setTextColor(context.getResources().getColor(android.R.color.black));
				columnView.setText((CharSequence) rowMap.get(column.get("id")));
			}
			columnView.setLayoutParams(columnLayout);
			itemLayout.addView(columnView);
			// divider between columns
			if (i != columns.size() - 1) {
				TextView divide = new TextView(context);
				// Divider width in pixels is 0.5 plus half the density, truncated: density 2.0
				// gives (int) 1.5 = 1, and density 3.0 gives 2.
				divide.setLayoutParams(new LinearLayout.LayoutParams(
						(int) (0.5 + 0.5 * GoobleService.session.getDensity()),
						LayoutParams.FILL_PARENT));
				divide.setBackgroundColor(context.getResources().getColor(R.color.trade_text_gray));
				itemLayout.addView(divide);
			}
		}

		return convertView;
	}

}
