/*
 * Grid adapter where each entry is a map holding an image resource id under "img", a title under
 * "title" and an Integer "count" that drives a badge.
 */
package com.al.membercenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;

import java.util.List;
import java.util.Map;

public class MenuGridAdapter extends BaseAdapter {
	
	private List data;
	private LayoutInflater inflater;
	
	public MenuGridAdapter(List data, Context context) {
		this.data = data;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public Object getItem(int position)
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		Map map = (Map) data.get(position);	
		// A new cell is inflated on every call, so the recycled view is ignored and no earlier
		// badge state carries over.
		view = inflater.inflate(R.layout.company_center_g_adapter, null);
		ImageView menuImg = (ImageView) view.findViewById(R.id.menu_img);
		TextView title = (TextView) view.findViewById(R.id.menu_title);
		
		menuImg.setImageResource((Integer)map.get("img"));
		title.setText((String) map.get("title"));
		
		TextView tip = (TextView) view.findViewById(R.id.menu_tip);
		// The badge is shown only for a positive count, so 3 shows "3". Zero or less leaves the
		// layout's own visibility.
		if ((Integer)map.get("count") > 0) {
			tip.setVisibility(View.VISIBLE);
			tip.setText(map.get("count").toString());
		}
		
		return view;
	}
	
}
