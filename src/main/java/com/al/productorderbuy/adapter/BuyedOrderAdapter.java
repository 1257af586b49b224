/*
 * Lists purchased orders. getView binds each map of strings to a product_order_buy_buyed row,
 * showing the ordered amount, the amount actually bought and the actual total. The row, the seller
 * name and the bill button each open another screen with a bundle holding the order id and the
 * seller's root user id. "buyStatus" chooses between an already-rated button and a rate button;
 * the rate button's EvaluateClickListener writes the intent field and starts the rating screen for
 * a result.
 */
package com.al.productorderbuy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ActivityClickListener;
import com.app.common.util.TextUtil2;
import com.al.index.usercenter.CompanyCenterActivity;
import com.al.productorderbuy.activity.ProductOrderBuyBillActivity;
import com.al.productorderbuy.activity.ProductOrderBuyDetailActivity;

import java.util.List;
import java.util.Map;

/**
 * 已购订单列表适配器
 */
public class BuyedOrderAdapter extends BaseAdapter {
	Context context;
	List items;
	private LayoutInflater inflater;
	/**
	 * Written by EvaluateClickListener on each rate click; this class only declares it.
	 */
	Intent intent;
	
	public BuyedOrderAdapter(Context context, List items,LayoutInflater inflater) {
		this.items = items;
		this.context = context;
		this.inflater = inflater;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		Map<String, String> item = (Map<String, String>) items.get(position);
		// "id" must be a decimal string, or parseLong throws.
		return Long.parseLong(item.get("id"));
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.product_order_buy_buyed, null);
		}
		
		TextView orderNum = (TextView) contentView.findViewById(R.id.orderNum);//订单编号
		TextView ordertime = (TextView) contentView.findViewById(R.id.ordertime);//下单时间
		TextView productor = (TextView) contentView.findViewById(R.id.productor);//卖方
		TextView productName = (TextView) contentView.findViewById(R.id.productname);//产品名称
		TextView speci = (TextView) contentView.findViewById(R.id.speci);//产品型号
		TextView buyAmount = (TextView) contentView.findViewById(R.id.buyamount);//求购量
		TextView unit = (TextView) contentView.findViewById(R.id.unit);//单位
		
		TextView realamount = (TextView) contentView.findViewById(R.id.realamount);//实购量
		TextView realmoney = (TextView) contentView.findViewById(R.id.realmoney);//实际总价
		
		Button elua = (Button) contentView.findViewById(R.id.elua);//对产品进行评价
		Button eluaed = (Button) contentView.findViewById(R.id.eluaed);//已评价
		
		Button bill = (Button) contentView.findViewById(R.id.bill);//账单
		
		Map<String, String> map = (Map<String, String>) items.get(position);
		// "buyStatus" must be a decimal string; a missing or non-numeric value throws here before
		// any field is set.
		int type = Integer.parseInt(map.get("buyStatus"));
        orderNum.setText((String) map.get("indentNo"));//订单序号
        ordertime.setText((String) map.get("indenttimes"));//下单时间
        productor.setText(TextUtil2.formatCompanyName(map.get("companyName")));//生产商
        productName.setText((String) map.get("productName1"));//产品名称
        String specistr = TextUtil2.formatSpec(map.get("speic"));
        speci.setText(specistr.equals("") ? "暂无详情" : specistr);//产品型号
        buyAmount.setText((String) map.get("amount"));//订单求购量
        unit.setText((String) map.get("unit"));//产品单位
        realamount.setText((String) map.get("getNums"));//实购量
        realmoney.setText((String) map.get("relPrice"));//实购总额
        
        // Shared by the detail, company and bill listeners below.
        Bundle bundle = new Bundle();
        bundle.putString("orderid",  map.get("id"));
        bundle.putString("rootId", map.get("sellRootUserId"));
        
        LinearLayout orderView = (LinearLayout) contentView.findViewById(R.id.orderitem);
        orderView.setOnClickListener(new ActivityClickListener(context, ProductOrderBuyDetailActivity.class, bundle));
        //进入企业详情
        productor.setOnClickListener(new ActivityClickListener(context, CompanyCenterActivity.class, bundle));
        
        
        bill.setOnClickListener(new ActivityClickListener(context, ProductOrderBuyBillActivity.class, bundle));
        
        // Both branches set both buttons because a recycled row may still show the other state,
        // e.g. buyStatus "1" hides the rate button and shows the rated one, while "0" or "2" does
        // the reverse.
        if(type==1){
				elua.setVisibility(View.GONE);
				eluaed.setVisibility(View.VISIBLE);
        }
        
        if (type!=1) {
        	//对产品进行评价
        	eluaed.setVisibility(View.GONE);
        	elua.setVisibility(View.VISIBLE);
        	elua.setClickable(true);
        	// Only rows whose status is not 1 get a fresh rate listener; a row rebound with status
        	// 1 keeps any old listener, but its rate button is no longer shown.
        	elua.setOnClickListener(new EvaluateClickListener(this, position));
        }
      
       
        return contentView;
	}
}
