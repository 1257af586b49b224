/*
 * Adapter for a shipping list that mixes order header rows and stock rows in one list of maps,
 * where a root value of 1 marks a header. One inflated layout holds both forms, and getView
 * switches which half is visible. Checkbox taps are forwarded with the row position to the hosting
 * ProductOrderGoodsVanActivity through GroupCheckClickListener or ItemCheckClickListener, so the
 * context passed in must be that activity.
 */
package com.al.productordersell.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ActivityClickListener;
import com.app.common.util.TextUtil2;
import com.al.index.usercenter.CompanyCenterActivity;

import java.util.List;
import java.util.Map;

public class GoodsVanAdapter extends BaseAdapter{

		private List orders;
		Context context;
		private LayoutInflater inflater;
		private Handler handler;
		public GoodsVanAdapter(Context context,List orders,LayoutInflater inflater,Handler handler){
			this.orders=orders;
			this.context=context;
			this.inflater=inflater;
			this.handler=handler;
		}
		public int getCount() {
			return orders.size();
		}

		public Object getItem(int position) {
			 
			return null;
		}

		public long getItemId(int position) {

			// The id goes through toString, so both numeric and string id values parse, while a
			// missing id throws.
			return  Long.parseLong(((Map)orders.get(position)).get("id").toString());
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView==null){ 
				convertView=inflater.inflate(R.layout.product_order_goodsvan_list,null);
				 
			}
			Map product=(Map)orders.get(position);
			LinearLayout orderitem=(LinearLayout)convertView.findViewById(R.id.orderitem);
			LinearLayout orderstockitem=(LinearLayout)convertView.findViewById(R.id.orderstockitem);
			// root is compared as text, and only exactly "1" selects the order header form.
			if(product.get("root").toString().equals("1")){
				orderitem.setVisibility(View.VISIBLE);
				orderstockitem.setVisibility(View.GONE);
				CheckBox checkorder=(CheckBox)convertView.findViewById(R.id.checkorder);
				TextView orderNum=(TextView) convertView.findViewById(R.id.orderNum);
				TextView orderTime=(TextView) convertView.findViewById(R.id.ordertime);
				TextView Productor=(TextView) convertView.findViewById(R.id.productor);
				TextView ProductName=(TextView)convertView.findViewById(R.id.productname);
				TextView status=(TextView) convertView.findViewById(R.id.status);
				// Status is cleared first because recycled views keep their old text, and it stays
				// empty when no case below matches.
				status.setText("");
				int statusInt = Integer.parseInt(product.get("status").toString());
				int buyStatus=Integer.parseInt(product.get("buyStatus").toString());
				// The checks run in order and a later match overwrites an earlier one. For
				// example, status 1 with buyStatus -1 first sets the undo text and then ends as
				// completed.
				if(statusInt==-1||(buyStatus-0)==-1)
					status.setText("撤销中！");
				if(statusInt==-2||(buyStatus-0)==-2)
					status.setText("结束交易中！");
				if(statusInt==1 || statusInt==2)
					status.setText("已完成交易！");
				orderNum.setText("订单号："+product.get("indentNo").toString());
				orderTime.setText(product.get("indenttimes").toString());
				Productor.setText(TextUtil2.format(product.get("companyName").toString()));
				Bundle orderbundle=new Bundle();
				// The rootId in the bundle lets a tap on the company name open that buyer's
				// company page.
				orderbundle.putString("rootId", product.get("buyRootUserId").toString());
				Productor.setOnClickListener( new ActivityClickListener(context,CompanyCenterActivity.class,orderbundle));
				ProductName.setText("采购产品："+product.get("productName1").toString());
				// check holds the selection, with "1" meaning checked. The state is set on every
				// call so a recycled checkbox never keeps another row's state. The
				// GroupCheckClickListener bound after it reports taps for this position.
				if(product.get("check").toString().equals("1"))
					checkorder.setChecked(true);
				else 
					checkorder.setChecked(false);
				//addlistener
				
				checkorder.setOnClickListener(new GroupCheckClickListener(this, position));
			}else{
				orderitem.setVisibility(View.GONE);
				orderstockitem.setVisibility(View.VISIBLE);
				TextView batchNo=(TextView) convertView.findViewById(R.id.batchno);
				TextView isremind=(TextView) convertView.findViewById(R.id.isremind);
				TextView amount=(TextView) convertView.findViewById(R.id.amount);
				CheckBox check=(CheckBox) convertView.findViewById(R.id.checkproduct);
				// An isremind above zero shows the reminder label, and zero or below clears it.
				if(Integer.parseInt(product.get("isremind").toString())>0){
					isremind.setText("采购商提醒发货");
				}else{
					isremind.setText("");
				}
				// A batch number that reads "0" after trimming is shown with the none placeholder.
				batchNo.setText("箱号/批号："+(product.get("batchno").toString().trim().equals("0")?"无":product.get("batchno").toString().trim()));
				amount.setText(product.get("amounts").toString()+product.get("unit"));
				// The listener is set before the checked state. setChecked does not fire an
				// OnClickListener, so restoring the state reports nothing to the activity.
				check.setOnClickListener(new ItemCheckClickListener(this, position));
				if(product.get("check").toString().equals("1"))
					check.setChecked(true);
				else
					check.setChecked(false);
			}
			return convertView;
		}

}
