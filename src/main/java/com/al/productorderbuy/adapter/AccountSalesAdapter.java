/*
 * Binds a list of shipment records, each a map of strings, into rows of the
 * product_order_buy_bill_accountsales_list layout, with the unit string given at construction
 * appended to the quantity and price labels. A row is reused when the list view passes one back,
 * and every bind rewrites all five text fields, so no stale text survives recycling.
 */
package com.al.productorderbuy.adapter;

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

/**
 * 发货记录列表适配器
 */
public class AccountSalesAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private LayoutInflater inflater;
	/**
	 * Unit label shared by every row, e.g. with "kg" an "amounts" of "20" shows as "发货量：20kg" and
	 * a "price" of "3.5" as "单价：3.5元/kg".
	 */
	private String unit;

	public AccountSalesAdapter(Context context, List items,
			LayoutInflater inflater,String unit) {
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
		Map<String, String> item = (Map<String, String>) items.get(position);
		// Each item's "id" must be a decimal string, or parseLong throws.
		return Long.parseLong(item.get("id"));
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		if (contentView == null) {
			contentView = inflater.inflate(
					R.layout.product_order_buy_bill_accountsales_list, null);
		}
		TextView productNum = (TextView) contentView
				.findViewById(R.id.productNum);// 产品箱号/批号
		TextView time = (TextView) contentView.findViewById(R.id.time);// 发货时间
		TextView number = (TextView) contentView.findViewById(R.id.number);// 发货量
		TextView price = (TextView) contentView.findViewById(R.id.price);// 单价
		TextView speci = (TextView) contentView.findViewById(R.id.speci);// 产品型号
		
		Map<String, String> map = (Map<String, String>) items.get(position);
		
		productNum.setText("箱号/批号：" + map.get("batchno"));
		time.setText("发货时间：" + map.get("delivertimes"));
        number.setText("发货量：" + map.get("amounts")+unit);
        price.setText("单价：" + map.get("price") + "元/"+unit);
        // The formatted spec is trimmed, so a spec that formats to blanks only also falls back to
        // "暂无详情".
        String specistr = TextUtil2.formatSpec(map.get("speic")).trim();
        speci.setText(specistr.equals("") ? "暂无详情" : specistr);
     
		return contentView;
	}
}
