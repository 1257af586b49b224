/*
 * Adapter for cancelled-order rows, where each map of strings fills one row and three taps lead
 * elsewhere. The underlined reason link opens a dialog with the asreason text through
 * ReasonClickListener and showReasonDialog. The company name opens CompanyCenterActivity and the
 * whole row opens ProductOrderSellDetailActivity, both with one bundle that carries orderid and
 * rootId.
 */
package com.al.productordersell.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ActivityClickListener;
import com.app.common.util.TextUtil2;
import com.al.index.Dialog.DialogBuilder;
import com.al.index.usercenter.CompanyCenterActivity;
import com.al.productordersell.activity.ProductOrderSellDetailActivity;

import java.util.List;
import java.util.Map;

public class OrderBackoutAdapter extends BaseAdapter {

	private List items;
	private Context context;
	private LayoutInflater inflater;

	public OrderBackoutAdapter(Context context, List items,
			LayoutInflater inflater) {
		this.items = items;
		this.context = context;
		this.inflater = inflater;
	}

	/**
	 * Builds a new dialog on each call, inflating the confirm layout and putting the reason text
	 * into its tip view.
	 */
	final void showReasonDialog(String asreason) {
		DialogBuilder builder = new DialogBuilder(context);

		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.globle_confirm, null);
		builder.setTitleText("撤单原因");
		((TextView) view.findViewById(R.id.tip)).setText(asreason);
		builder.setMessageView(view);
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
		// id must be a String holding a number. A non-String value fails the cast and a missing
		// one fails parsing.
		return Long.parseLong((String) ((Map) items.get(position)).get("id"));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views keep their old listeners until new ones are set below, and every listener
		// here is replaced for the current position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.product_order_sell_backout,
					null);

		}

		TextView orderNum = (TextView) convertView.findViewById(R.id.orderNum);
		TextView orderTime = (TextView) convertView
				.findViewById(R.id.ordertime);
		TextView productor = (TextView) convertView.findViewById(R.id.productor);
		TextView productName = (TextView) convertView
				.findViewById(R.id.productname);
		TextView speci = (TextView) convertView.findViewById(R.id.speci);
		TextView buyamount = (TextView) convertView.findViewById(R.id.buyamount);
		TextView reason = (TextView) convertView.findViewById(R.id.reason);
		// setFlags replaces all paint flags with the underline flag alone rather than adding it to
		// them.
		reason.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		Map product = (Map) items.get(position);
		orderNum.setText((CharSequence) product.get("indentNo"));
		orderTime.setText((CharSequence) product.get("indenttimes"));
		productor.setText(TextUtil2.formatName((String) product.get("companyName")));
		productName.setText((CharSequence) product.get("productName1"));
		
		String speci_s = (String) product.get("speic");
		// After format and trim, an empty spec shows the no-details placeholder.
		speci_s = TextUtil2.format(speci_s).trim();
		speci.setText(speci_s.equals("") ? "暂无详情" : speci_s);
		// Amount and unit are joined with no separator, so 20 and kg give 20kg.
		buyamount.setText((String) product.get("amount") + (String)product.get("unit"));
		// The reason is captured per row so each link shows its own order's text.
		final String asreason=(String)product.get("asreason");
		reason.setOnClickListener(new ReasonClickListener(this, asreason));
		
		// One bundle serves both targets, so the company page also receives orderid and the detail
		// page also receives rootId.
		Bundle mybundle = new Bundle();
		mybundle.putString("orderid", (String) product.get("id"));
		mybundle.putString("rootId", (String) product.get("buyRootUserId"));
		productor.setOnClickListener(new ActivityClickListener(context, CompanyCenterActivity.class, mybundle));
		LinearLayout orderitem = (LinearLayout) convertView
				.findViewById(R.id.orderitem);
		orderitem.setOnClickListener(new ActivityClickListener(context, ProductOrderSellDetailActivity.class, mybundle));
		
		return convertView;
	}
}
