/*
 * Renders goodsList, a flat list of maps where each root order (root "1") is followed by its goods
 * (root "0"). One layout holds both an order header and a product row, and getView shows one and
 * hides the other before binding fields from the map. Checkbox listeners write each change back
 * through the activity. Selection lives in each map's "check" value rather than in the checkbox,
 * so a recycled view is reset from it on every bind.
 */
package com.al.stockorder.sell.wait;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ActivityClickListener;
import com.app.common.util.TextUtil2;
import com.al.common.util.image.ImageLoadTask;
import com.al.index.usercenter.CompanyCenterActivity;

import java.util.List;
import java.util.Map;

public class GoodsVanAdapter extends BaseAdapter
{
	/**
	 * The same list instance as the activity's goodsList, so changes there show up after
	 * notifyDataSetChanged.
	 */
	private List items;
	private Handler handler;
	private LayoutInflater inflater;
	/**
	 * Must be the IndentGoodsVanActivity, because the checkbox listeners cast it back to call
	 * setItemChecked and setProductChecked.
	 */
	Context context;

	public GoodsVanAdapter(Context context, List data,LayoutInflater minflater,Handler handler)
	{
		this .items=data;
		this.context=context;
		this.inflater=minflater;
		this.handler=handler;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		
		// Parses the row's id; a non-numeric id throws NumberFormatException.
		return Long.parseLong(((Map)items.get(position)).get("id").toString());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
		{
			// Views are recycled, so every branch below sets visibility, text and checked state
			// explicitly, keeping an earlier row's state from showing through.
			convertView = inflater.inflate(R.layout.stockorder_goodsvan_list, null);
		}

		// 如果是订单
		LinearLayout orderitem = (LinearLayout) convertView.findViewById(R.id.orderitem);
		LinearLayout productitem = (LinearLayout) convertView.findViewById(R.id.productitem);
		
		Map mt=(Map)(this.items.get(position));
		
		
		
		// 如果是根订单
		if(mt.get("root").toString().equals("1"))
		{
			orderitem.setVisibility(View.VISIBLE);
			productitem.setVisibility(View.GONE);
		}
		else// 如果是子货物
		{
			orderitem.setVisibility(View.GONE);
			productitem.setVisibility(View.VISIBLE);
		}

		if(mt.get("root").toString().equals("1"))
		{

			CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkorder);

			
			TextView tvOrderId=(TextView)convertView.findViewById(R.id.orderNum);
			TextView tvOrderTime=(TextView)convertView.findViewById(R.id.ordertime);
			TextView  tvCompanyName=(TextView)convertView.findViewById(R.id.productor);
			tvOrderId.setText(mt.get("indentnum").toString());
			tvOrderTime.setText(mt.get("buy_timeStr").toString());
			tvCompanyName.setText(TextUtil2.format(mt.get("companyName").toString()));
			
			//点击companyname字体到公司主页
			Bundle b=new Bundle();
			// Tapping the company name opens CompanyCenterActivity, passing the buyer's root user
			// id under "rootId".
			b.putString("rootId", mt.get("buy_rootuserid").toString());
			tvCompanyName.setOnClickListener(new ActivityClickListener(context, CompanyCenterActivity.class, b));
			
			// "check" can hold an Integer 1 or 0 once the activity has set it; toString lets
			// either form compare with "1".
			if(mt.get("check").toString().equals("1"))
			{
				checkBox.setChecked(true);
			}
			else
			{
				checkBox.setChecked(false);
			}

			// The position is the root's index in goodsList, which setItemChecked uses to find the
			// order's goods.
			checkBox.setOnClickListener(new ItemCheckListener(this,position));

			
			
		}
		else
		{

			ImageView productImage = (ImageView) convertView.findViewById(R.id.proimage);
			TextView productTitle = (TextView) convertView.findViewById(R.id.title);
			TextView productAmount = (TextView) convertView.findViewById(R.id.amount);
			CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkpro);

			String url = mt.get("propath").toString();

			if(url != null && url.length() > 0)
			{
				// The URL travels as the view's tag, and the task is handed only the ImageView.
				productImage.setTag(url);
				ImageLoadTask ilt = new ImageLoadTask(this.context, true);
				ilt.execute(new ImageView[]
				{ productImage });

			}
			else
			{
				// Clearing both tag and drawable keeps a recycled view from showing the previous
				// row's image.
				productImage.setTag(null);
				productImage.setImageDrawable(null);
			}

			productTitle.setText((mt.get("productTitle").toString()).trim());
			// Joins amount and unit, e.g. 12 and "kg" give "12kg"; a missing key prints as "null".
			productAmount.setText((mt.get("amount") + "") + (mt.get("punit") + ""));

			checkBox.setOnClickListener(new ProductCheckListener(this, position));

			if(mt.get("check").toString().equals("1"))
			{
				checkBox.setChecked(true);
			}
			else
			{
				checkBox.setChecked(false);
			}
		}

		return convertView;
	}
}
