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

/**
 * Product rows of one inquiry; every map value is read as a String.
 */
public class ProductListAdapter extends BaseAdapter {

	List data;
	Context context;

	private LayoutInflater inflater;
	private TextView statusView;
	private int status;
	private LinearLayout productContainer;

	public ProductListAdapter(Context paramContext, List paramList,
			LayoutInflater paramLayoutInflater, int paramInt) {
		this.data = paramList;
		this.context = paramContext;
		this.inflater = paramLayoutInflater;
		this.status = paramInt;
	}

	private void bindView(int paramInt, View paramView) {
		Map map = (Map) this.data.get(paramInt);
		((TextView) paramView.findViewById(R.id.productTitle)).setText("产品"
				+ (paramInt + 1) + ":");
		ImageView viewQuotation = (ImageView) paramView.findViewById(R.id.viewquotation);
		((TextView) paramView.findViewById(R.id.quote)).setText("已有"
				+ (String) map.get("countQuote") + "人报价");
		// Both flags must be integer strings, or parseInt throws NumberFormatException.
		int i = Integer.parseInt((String) map.get("dealerStatus"));
		int j = Integer.parseInt((String) map.get("dealerBuyStatus"));
		// The label depends on the adapter status and both flags, and any unmatched combination
		// shows "未能合作". Example: status 1, dealerStatus 2, dealerBuyStatus 0 gives "已报价".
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
		((TextView) paramView.findViewById(R.id.amount)).setText("采购量："
				+ (String) map.get("buyNos") + (String) map.get("unit"));
		String str1 = (String) map.get("demands");
		// Only the exact string "0.000" counts as unknown; "0" would be printed as a number.
		if (str1.equals("0.000")) {
			((TextView) paramView.findViewById(R.id.yearamount))
					.setText("年需求量：未知 ");
		} else {
			((TextView) paramView.findViewById(R.id.yearamount))
					.setText("年需求量：" + str1 + (String) map.get("unit"));
		}

		String str2 = (String) map.get("unitPrices");
		// Only the exact string "0.00" counts as unknown.
		if (str2.equals("0.00")) {
			((TextView) paramView.findViewById(R.id.hopeprice)).setText("期望价格：未知");
		} else {
			((TextView) paramView.findViewById(R.id.hopeprice))
					.setText("期望价格：" + str2 + "元/" + (String) map.get("unit"));
		}

		// Only "1" sets this text; other values keep the layout's text.
		if (((String) map.get("isOneTime")).equals("1")) {
			((TextView) paramView.findViewById(R.id.buycycle)).setText("长期采购");
		}

		String specification = TextUtil2.formatText((String) map.get("speic"));
		((TextView) paramView.findViewById(R.id.speci)).setText(specification
				.length() == 0 ? "暂无" : specification);
	}

	private void bindViews(View paramView) {
		this.productContainer = ((LinearLayout) paramView
				.findViewById(R.id.product));
		this.statusView = ((TextView) paramView.findViewById(R.id.status));
	}

	private void bindClickListener(int paramInt, View paramView) {
		ProductClickListener localProductClickListener = new ProductClickListener(
				this, paramInt);
		this.productContainer.setOnClickListener(localProductClickListener);
	}

	public int getCount() {
		return this.data.size();
	}

	public Object getItem(int paramInt) {
		return null;
	}

	public long getItemId(int paramInt) {
		return Long.parseLong((String) ((Map) this.data.get(paramInt))
				.get("id"));
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		// Each call inflates a fresh row. bindViews must run first, because bindView and
		// bindClickListener use the fields it sets for this row.
		View localView = this.inflater.inflate(
				R.layout.inquiry_reciever_product_list, null);
		bindViews(localView);
		bindView(paramInt, localView);
		bindClickListener(paramInt, localView);
		((InquiryRecieverItemActivity) this.context).refreshView();
		return localView;
	}
}
