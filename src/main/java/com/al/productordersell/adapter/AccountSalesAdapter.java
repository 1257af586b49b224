/*
 * List adapter for the shipment rows of a sales bill. Each item is a Map of strings, rendered into
 * a fixed layout with labelled shipment fields, and the unit is appended to both the amount and
 * the price.
 */
package com.al.productordersell.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.TextUtil2;

import java.util.List;
import java.util.Map;

public class AccountSalesAdapter extends BaseAdapter {
	private List items;
	private Context context;
	private String unit;
	private LayoutInflater inflater;

	public AccountSalesAdapter(Context context, List items,
			LayoutInflater inflater, String unit) {
		super();
		this.items = items;
		this.context = context;
		this.inflater = inflater;
		this.unit=unit;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		// Row ids come from the map's id string, so a missing or non-numeric id throws when the
		// list asks for an id.
		return Long.parseLong((String) ((Map) items.get(position)).get("id"));
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, and every field is rewritten below, so no text
		// from an earlier position survives.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.product_order_sell_bill_accountsales_list, null);

		}
		TextView productNum = (TextView) convertView
				.findViewById(R.id.productNum);
		TextView time = (TextView) convertView.findViewById(R.id.time);
		TextView amount = (TextView) convertView.findViewById(R.id.number);
		TextView price = (TextView) convertView.findViewById(R.id.price);
		TextView speci = (TextView) convertView.findViewById(R.id.speci);

		Map product = (Map) items.get(position);
		productNum.setText("箱号/批号：" + (String) product.get("batchno"));
		time.setText("发货时间：" + (String) product.get("delivertimes"));
		// The unit follows the amount and also follows the per-sign in the price. For example,
		// price 5 with unit kg gives 单价：5元/kg.
		amount.setText("发货量：" + (String) product.get("amounts") + unit);
		price.setText("单价："
				+ (String) product.get("price") + "元/"+unit);
		
		// A missing speic becomes an empty string. If formatting and trimming leave it empty, a
		// no-details placeholder is shown instead.
		String speci_s = (product.get("speic") == null ? "" : (String) product
				.get("speic"));
		speci_s = TextUtil2.format(speci_s).trim();
		speci.setText(speci_s.equals("") ? "暂无详情" : speci_s);
		return convertView;
	}
}
