package com.al.inquiryreciever.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.TextUtil2;

import java.util.List;
import java.util.Map;

/**
 * Each item is a Map with String values under "title", "companyName", "productName1", "endDateStr"
 * and "id".
 */
public class InquiryListAdapter extends BaseAdapter {

	List data;
	Context context;
	private LayoutInflater inflater;
	private LinearLayout container;
	int listType;

	public InquiryListAdapter(Context paramContext, List paramList,
			LayoutInflater paramLayoutInflater, int paramInt) {
		this.data = paramList;
		this.context = paramContext;
		this.inflater = paramLayoutInflater;
		this.listType = paramInt;
	}

	private void bindView(int paramInt, View paramView) {
		Map localMap = (Map) this.data.get(paramInt);
		((TextView) paramView.findViewById(R.id.inquirytitle)).setText((String) localMap.get("title"));
		((TextView) paramView.findViewById(R.id.purchaserName))
				.setText("采购商："
						+ TextUtil2.formatName((String) localMap.get("companyName")));
		((TextView) paramView.findViewById(R.id.productname))
				.setText("采购产品：" + (String) localMap.get("productName1"));
		((TextView) paramView.findViewById(R.id.stoptime)).setText("询盘截止时间："
				+ (String) localMap.get("endDateStr"));

		// listType 2 gives a red background and 3 half transparency; other values leave the row's
		// style unchanged.
		if (this.listType != 0) {
			if (this.listType == 2) {
				this.container.setBackgroundResource(R.drawable.list_box_bg_red);
			} else if (this.listType == 3) {
				paramView.setAlpha(0.5F);
			}
		}
	}

	/**
	 * A new listener is made on every bind and captures the row's position.
	 */
	private void bindClickListener(int paramInt, View paramView) {
		InquiryClickListener localInquiryClickListener = new InquiryClickListener(this, paramInt);
		paramView.findViewById(R.id.inquiry).setOnClickListener(localInquiryClickListener);
	}

	public int getCount() {
		return this.data.size();
	}

	/**
	 * Always null; listeners read data directly.
	 */
	public Object getItem(int paramInt) {
		return null;
	}

	public long getItemId(int paramInt) {
		// "id" must be a numeric string, or parseLong throws NumberFormatException.
		return Long.parseLong((String) ((Map) this.data.get(paramInt)).get("id"));
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		if (paramView == null) {
			paramView = this.inflater.inflate(R.layout.inquiry_reciever_list, null);
		}
		// Must be assigned before bindView, which styles this container.
		this.container = ((LinearLayout) paramView.findViewById(R.id.inquiry));
		bindView(paramInt, paramView);
		bindClickListener(paramInt, paramView);
		return paramView;
	}
}
