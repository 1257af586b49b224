/*
 * Binds a list of order maps to the rows of the buy-order list. getView fills each row's text and
 * wires the row and company name to open the detail or company screens. It also builds a nested
 * inventory list from a JSON string. The row's status, buyStatus and isAgree codes decide which
 * action buttons and which status text appear. All buttons share one OrderButtonClickListener2
 * that calls showConfirmDialog, whose confirm button hands the URL, row index and action word to
 * OrderActionClickListener.
 */
package com.al.productorderbuy.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ActivityClickListener;
import com.app.common.util.JsonUtils;
import com.app.common.util.TextUtil2;
import com.al.index.Dialog.DialogBuilder;
import com.al.index.usercenter.CompanyCenterActivity;
import com.al.productorderbuy.activity.ProductOrderBuyDetailActivity;
import com.al.widget.LoadingDialog;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ProductOrderBuyAdapter extends BaseAdapter {
	Context context;
	/**
	 * Each element is a Map keyed by server field names. The list is held by reference, not
	 * copied, so the caller's changes appear on the next refresh.
	 */
	List items;
	private LayoutInflater inflater;
	/**
	 * Passed on to each row's InventoryAdapter.
	 */
	LoadingDialog callback;

	public ProductOrderBuyAdapter(Context context, List list,
			LayoutInflater inflater, LoadingDialog callback) {
		this.items = list;
		this.context = context;
		this.inflater = inflater;
		this.callback = callback;
	}

	/**
	 * path is the full request URL, id is the row position as a string, state is the action word,
	 * and content is the prompt text.
	 */
	final void showConfirmDialog(String path, String id, String state,
			String content) {
		DialogBuilder dialogBuilder = new DialogBuilder(this.context);
		View dv = LayoutInflater.from(this.context).inflate(
				R.layout.globle_confirm, null);
		TextView tip = (TextView) dv.findViewById(R.id.tip);
		tip.setText(content);
		dialogBuilder.setContentView(dv);
		dialogBuilder
				.setNegativeButton("取消", new DialogCancelListener(this));
		dialogBuilder.setPositiveButton("确定", new OrderActionClickListener(this, path,
				id, state));
		dialogBuilder.show();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; getView reads rows from items directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row's "id" string is parsed as a long, so a missing or non-numeric id throws
		// NumberFormatException.
		return Long.parseLong((String) ((Map) items.get(position)).get("id"));
	}

	int index;

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		// Recycled views keep their old state, so every widget below is set or reset on each call.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.product_order_buy_sending,
					null);
		}

		TextView arrivalTime = (TextView) contentView
				.findViewById(R.id.status);
		TextView orderNum = (TextView) contentView
				.findViewById(R.id.orderNum);
		TextView orderTime = (TextView) contentView.findViewById(R.id.ordertime);
		TextView productor = (TextView) contentView
				.findViewById(R.id.productor);
		TextView productName = (TextView) contentView
				.findViewById(R.id.productname);
		TextView speci = (TextView) contentView.findViewById(R.id.speci);
		TextView buyAmount = (TextView) contentView.findViewById(R.id.buyamount);
		TextView unit = (TextView) contentView.findViewById(R.id.unit);
		TextView recieveAmount = (TextView) contentView
				.findViewById(R.id.recieve_amount);
		TextView recieveUnit = (TextView) contentView
				.findViewById(R.id.recieve_unit);
		ListView inventory = (ListView) contentView
				.findViewById(R.id.inventory);
		Button endOrder = (Button) contentView.findViewById(R.id.endorder);
		Button reEndOrder = (Button) contentView.findViewById(R.id.reendorder);
		Button cancelEnd = (Button) contentView.findViewById(R.id.cancelend);
		
		Button agree = (Button) contentView.findViewById(R.id.agree);
		Button refuse = (Button) contentView.findViewById(R.id.refuse);
		
		Map item = (Map) items.get(position);
		// These three codes drive the button logic below; a missing or non-numeric value throws
		// NumberFormatException.
		int status = Integer.parseInt((String) item.get("status"));
		int buyStatus = Integer.parseInt((String) item.get("buyStatus"));
		int isAgree = Integer.parseInt((String) item.get("isAgree"));
		orderNum.setText((CharSequence) item.get("indentNo"));
		orderTime.setText((CharSequence) item.get("indenttimes"));
		productor.setText(TextUtil2.formatCompanyName((String) item.get("companyName")));

		productName.setText((CharSequence) item.get("productName1"));
		String specifications = TextUtil2.formatSpec((String) item.get("speic"));
		// An empty formatted spec shows a placeholder instead.
		speci.setText(specifications.equals("") ? "暂无详情" : specifications);
		buyAmount.setText((CharSequence) item.get("amounts"));
		unit.setText((CharSequence) item.get("unit"));
		recieveAmount.setText((CharSequence) item.get("getNums"));
		recieveUnit.setText((CharSequence) item.get("unit"));

		// The same bundle, with order id and seller root user id, goes to both the detail screen
		// and the company screen.
		Bundle bundle = new Bundle();
		bundle.putString("orderid", (String) item.get("id"));
		bundle.putString("rootId", (String) item.get("sellRootUserId"));
		LinearLayout orderItem = (LinearLayout) contentView
				.findViewById(R.id.orderitem);
		orderItem.setOnClickListener(new ActivityClickListener(context,
				ProductOrderBuyDetailActivity.class, bundle));
		productor.setOnClickListener(new ActivityClickListener(context,
				CompanyCenterActivity.class, bundle));

		try {
			// productStockList holds a JSON array string. On a parse failure the nested adapter is
			// cleared, so a recycled row does not show another order's stock.
			JSONArray inventorys = new JSONArray(
					(String) item.get("productStockList"));
			inventory.setAdapter(new InventoryAdapter(context, JsonUtils
					.toList(inventorys), inflater, (String) item.get("unit"),
					(String) item.get("id"), callback));
		} catch (JSONException e) {
			inventory.setAdapter(null);
			e.printStackTrace();
		}
		// Every button is hidden and the status text cleared first, so only the matching case
		// below shows anything on a recycled row.
		endOrder.setVisibility(View.GONE);
		reEndOrder.setVisibility(View.GONE);
		cancelEnd.setVisibility(View.GONE);
		agree.setVisibility(View.GONE);
		refuse.setVisibility(View.GONE);
		arrivalTime.setText("");

		// The conditions exclude one another, so at most one branch runs. Example: codes 0/0/0
		// show only the end button, and -2/0/0 show agree and refuse. Combinations not listed show
		// no button and empty text.
		if (status == 0 && buyStatus == 0 && isAgree == 0) {
			endOrder.setVisibility(View.VISIBLE);
			endOrder.setClickable(true);
		}
		if (status == 0 && buyStatus == -2 && isAgree == 0) {
			arrivalTime
					.setText(context.getResources().getString(R.string.ended));
		}
		if (status == 0 && buyStatus == -2 && isAgree == -1) {
			reEndOrder.setVisibility(View.VISIBLE);
			reEndOrder.setClickable(true);
			cancelEnd.setVisibility(View.VISIBLE);
			cancelEnd.setClickable(true);
			arrivalTime.setText(context.getResources().getString(R.string.sellerrefusedend));
		}
		if (status == -2 && buyStatus == 0 && isAgree == 0) {
			agree.setVisibility(View.VISIBLE);
			agree.setClickable(true);
			refuse.setVisibility(View.VISIBLE);
			refuse.setClickable(true);
			arrivalTime.setText(context.getResources().getString(R.string.sellerend));
		}
		if (status == -2 && buyStatus == 0 && isAgree == -1) {
			arrivalTime.setText(context.getResources().getString(R.string.refusedend));
		}
		if (status == -2 && buyStatus == 0 && isAgree == 1) {
			arrivalTime.setText("您已同意对方的结束交易申请。收货后即可完成订单");
		}		
		// A new listener is made on each bind so it carries the current position; buttons set to
		// GONE cannot be clicked even though they share it.
		OrderButtonClickListener2 buttonClickListener = new OrderButtonClickListener2(this, position);

		endOrder.setOnClickListener(buttonClickListener);
		reEndOrder.setOnClickListener(buttonClickListener);
		cancelEnd.setOnClickListener(buttonClickListener);
		agree.setOnClickListener(buttonClickListener);
		refuse.setOnClickListener(buttonClickListener);
		return contentView;
	}
}
