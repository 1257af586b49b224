/*
 * Lists received inquiries from string maps, one map per row, using keys such as title,
 * companyName, productName1 and endDateStr. getView reuses or inflates a row, stores its inquiry
 * container, binds text and list-type styling, then attaches a new click listener. The listener
 * reads data, context and listType back from this adapter to open the inquiry.
 */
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

public class InquiryListAdapter extends BaseAdapter {

	List data;
	Context context;
	private LayoutInflater inflater;
	private LinearLayout container;
	/**
	 * List type: 2 gives the row container a red background and 3 makes the row half transparent;
	 * 0 and other values change neither.
	 */
	int listType;

	public InquiryListAdapter(Context context, List data,
			LayoutInflater inflater, int listType) {
		this.data = data;
		this.context = context;
		this.inflater = inflater;
		this.listType = listType;
	}

	private void bindView(int position, View view) {
		Map map = (Map) this.data.get(position);
		((TextView) view.findViewById(R.id.inquirytitle)).setText((String) map.get("title"));
		((TextView) view.findViewById(R.id.purchaserName))
				.setText("采购商："
						+ TextUtil2.formatName((String) map.get("companyName")));
		((TextView) view.findViewById(R.id.productname))
				.setText("采购产品：" + (String) map.get("productName1"));
		((TextView) view.findViewById(R.id.stoptime)).setText("询盘截止时间："
				+ (String) map.get("endDateStr"));

		if (this.listType != 0) {
			if (this.listType == 2) {
				this.container.setBackgroundResource(R.drawable.list_box_bg_red);
			} else if (this.listType == 3) {
				view.setAlpha(0.5F);
			}
		}
	}

	private void bindClickListener(int position, View view) {
		InquiryClickListener listener = new InquiryClickListener(this, position);
		view.findViewById(R.id.inquiry).setOnClickListener(listener);
	}

	public int getCount() {
		return this.data.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		// Row ids come from the map's id string, which must parse as a long, or parseLong throws
		// NumberFormatException.
		return Long.parseLong((String) ((Map) this.data.get(position)).get("id"));
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.inquiry_reciever_list, null);
		}
		// The container is stored before bindView runs because bindView sets its background for
		// list type 2.
		this.container = ((LinearLayout) convertView.findViewById(R.id.inquiry));
		bindView(position, convertView);
		bindClickListener(position, convertView);
		return convertView;
	}
}
