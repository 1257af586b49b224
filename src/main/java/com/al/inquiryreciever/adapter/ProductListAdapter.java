/*
 * Lists the products of one inquiry from string maps, one per row. Each getView inflates a new row
 * and stores its container and status views in fields. It then fills labels for quote count,
 * status, quantity, yearly demand, expected price, purchase cycle and specification, and attaches
 * a listener that opens the quote screen. Last it calls refreshView on the owning activity, so
 * context must be an InquiryRecieverItemActivity.
 */
package com.al.inquiryreciever.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.TextUtil2;
import com.al.inquiryreciever.activity.InquiryRecieverItemActivity;

import java.util.List;
import java.util.Map;

public class ProductListAdapter extends BaseAdapter {

	List data;
	Context context;

	private LayoutInflater inflater;
	private TextView statusView;
	/**
	 * Status of the tab the list was built for, matched in bindView against each row's
	 * dealerStatus and dealerBuyStatus.
	 */
	private int status;
	private LinearLayout productContainer;

	public ProductListAdapter(Context context, List data,
			LayoutInflater inflater, int status) {
		this.data = data;
		this.context = context;
		this.inflater = inflater;
		this.status = status;
	}

	private void bindView(int position, View view) {
		Map map = (Map) this.data.get(position);
		((TextView) view.findViewById(R.id.productTitle)).setText("产品"
				+ (position + 1) + ":");
		ImageView viewQuotation = (ImageView) view.findViewById(R.id.viewquotation);
		((TextView) view.findViewById(R.id.quote)).setText("已有"
				+ (String) map.get("countQuote") + "人报价");
		// Both status keys must hold integer strings; parseInt throws on null or non-numeric text.
		int i = Integer.parseInt((String) map.get("dealerStatus"));
		int j = Integer.parseInt((String) map.get("dealerBuyStatus"));
		// Example: status 1 with dealerStatus 2 and dealerBuyStatus 0 shows the quoted label,
		// while status 1 with dealerBuyStatus 2 falls through to the not-cooperated label.
		if ((this.status == 0) && (i == 0)) {
			this.statusView.setText("未报价");
		} else if ((this.status == 1) && ((i == 1) || (i == 2))
				&& (j == 0)) {
			this.statusView.setText("已报价");
		} else if ((this.status == 2) && (j == 2)) {
			this.statusView.setText("达成合作");
		} else {
			this.statusView.setText("未能合作");
		}
		((TextView) view.findViewById(R.id.amount)).setText("采购量："
				+ (String) map.get("buyNos") + (String) map.get("unit"));
		String demands = (String) map.get("demands");
		// Zero is matched as an exact string, so "0.000" shows unknown demand while "0" would be
		// printed as a number; demands must not be null.
		if (demands.equals("0.000")) {
			((TextView) view.findViewById(R.id.yearamount))
					.setText("年需求量：未知 ");
		} else {
			((TextView) view.findViewById(R.id.yearamount))
					.setText("年需求量：" + demands + (String) map.get("unit"));
		}

		String unitPrices = (String) map.get("unitPrices");
		// The same exact-string rule applies to price: only "0.00" shows unknown, and unitPrices
		// must not be null.
		if (unitPrices.equals("0.00")) {
			((TextView) view.findViewById(R.id.hopeprice)).setText("期望价格：未知");
		} else {
			((TextView) view.findViewById(R.id.hopeprice))
					.setText("期望价格：" + unitPrices + "元/" + (String) map.get("unit"));
		}

		// Only "1" sets the long-term purchase label; any other value keeps the layout's own text.
		if (((String) map.get("isOneTime")).equals("1")) {
			((TextView) view.findViewById(R.id.buycycle)).setText("长期采购");
		}

		String specification = TextUtil2.formatText((String) map.get("speic"));
		((TextView) view.findViewById(R.id.speci)).setText(specification
				.length() == 0 ? "暂无" : specification);
	}

	private void bindViews(View view) {
		this.productContainer = ((LinearLayout) view
				.findViewById(R.id.product));
		this.statusView = ((TextView) view.findViewById(R.id.status));
	}

	private void bindClickListener(int position, View view) {
		ProductClickListener listener = new ProductClickListener(
				this, position);
		this.productContainer.setOnClickListener(listener);
	}

	public int getCount() {
		return this.data.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return Long.parseLong((String) ((Map) this.data.get(position))
				.get("id"));
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so the status and
		// container fields always point at the row being built.
		View view = this.inflater.inflate(
				R.layout.inquiry_reciever_product_list, null);
		bindViews(view);
		bindView(position, view);
		bindClickListener(position, view);
		((InquiryRecieverItemActivity) this.context).refreshView();
		return view;
	}
}
