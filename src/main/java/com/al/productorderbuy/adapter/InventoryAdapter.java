/*
 * Lists the stock deliveries of one order inside a buy-order row. Each entry is a map whose
 * "productStockStatus" picks a layout: "1" shows the amount with a remind button, and any other
 * value shows amount, delivery time and a receive button. Both buttons share a per-row
 * InventoryClickListener. It runs OrderActionTask2 directly or first goes through
 * showConfirmDialog, and the task records the chosen stock id in stockId.
 */
package com.al.productorderbuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.R;
import com.al.index.Dialog.DialogBuilder;
import com.al.widget.LoadingDialog;

import java.util.List;
import java.util.Map;

public class InventoryAdapter extends BaseAdapter {
	List items;
	Context context;
	private LayoutInflater inflater;
	/**
	 * The parent order's unit, shown beside every stock amount.
	 */
	private String unit;
	/**
	 * Id of the order that owns these entries; OrderActionTask2 sends it with each request.
	 */
	String productOrderId;
	/**
	 * Written by OrderActionTask2 in the background and read when it finishes, to tell the
	 * activity which entry was received.
	 */
	String stockId;
	LoadingDialog loader;

	public InventoryAdapter(Context context, List list,
			LayoutInflater inflater, String unit, String productOrderId,
			LoadingDialog loader) {
		super();
		this.items = list;
		this.context = context;
		this.inflater = inflater;
		this.unit = unit;
		this.productOrderId = productOrderId;
		this.loader = loader;

	}
	
	

	/**
	 * The first three arguments pass through StockConfirmListener as the task parameters, which
	 * the task reads as URL, row index and action word.
	 */
	final void showConfirmDialog(String stockId, String productOrderId,
			String actionType, String msg) {
		DialogBuilder builder = new DialogBuilder(context);

		View confirmView = LayoutInflater.from(context).inflate(
				R.layout.globle_confirm, null);
		TextView tip = (TextView) confirmView.findViewById(R.id.tip);
		tip.setText(msg);

	
		builder.setBodyView(confirmView);
		builder.setCancelButton("取消", new StockCancelListener(this));
		builder.setConfirmButton("确定", new StockConfirmListener(this, stockId, productOrderId,
				actionType));

		builder.show();
	}

	

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// A missing or non-numeric "id" throws NumberFormatException.
		return Long.parseLong((String) ((Map) this.items.get(position))
				.get("id"));
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		View v = convertView;
		// Both branches below set the visibility of both layouts, so a recycled row never shows
		// the wrong one.
		if (v == null) {
			LayoutInflater vi = inflater;
			v = vi.inflate(R.layout.product_order_buy_inventory, null);

		}

		RelativeLayout van = (RelativeLayout) v.findViewById(R.id.van);

		RelativeLayout sended = (RelativeLayout) v.findViewById(R.id.sended);

		Map map = (Map) this.items.get(index);

		InventoryClickListener listener = new InventoryClickListener(this,
				index);

		// An entry without "productStockStatus" throws NullPointerException here.
		if (((String) map.get("productStockStatus")).equals("1")) {
			van.setVisibility(View.VISIBLE);
			sended.setVisibility(View.GONE);
			TextView amount1 = (TextView) v.findViewById(R.id.amount1);
			TextView unit2 = (TextView) v.findViewById(R.id.unit1);
			TextView detail = (TextView) v.findViewById(R.id.detail1);
			Button remind = (Button) v.findViewById(R.id.remind);
			amount1.setText((CharSequence) map.get("amounts"));
			unit2.setText(this.unit);
			remind.setTag(map.get("id"));
			remind.setOnClickListener(listener);
		} else {
			sended.setVisibility(View.VISIBLE);
			van.setVisibility(View.GONE);
			TextView amount2 = (TextView) v.findViewById(R.id.amount2);
			TextView unit2 = (TextView) v.findViewById(R.id.unit2);
			TextView detail2 = (TextView) v.findViewById(R.id.detail2);
			Button recieve = (Button) v.findViewById(R.id.recieve);
			TextView time2 = (TextView) v.findViewById(R.id.time);
			amount2.setText((CharSequence) map.get("amounts"));
			unit2.setText(this.unit);
			time2.setText((CharSequence) map.get("delivertimes"));
			recieve.setOnClickListener(listener);
		}

		return v;
	}
}
