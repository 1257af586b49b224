/*
 * Binds a list of string maps to rows of a list view, one row per map, showing its "name" and
 * "val" entries and an enabled or disabled label derived from its "state" entry. Rows are inflated
 * once and then reused through convertView, so getView sets every field on each call to keep text
 * from an earlier row from showing.
 */
package com.al.stockmanagement.attribute;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.R;

import java.util.HashMap;
import java.util.List;

public class AttributeSetAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied; every element must be a HashMap<String,String> because
	 * getView casts it.
	 */
	private List items = null;
	private LayoutInflater inflater;
	private Context context;
	

	public AttributeSetAdapter(Context context,List data) {
		this.items = data;
		this.context =context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position , View convertView, ViewGroup parent) {
		View view = convertView;
		
		if(view==null){
			view = inflater.inflate(R.layout.stock_attrset_list_term, parent, false);
		}
		
		HashMap<String,String> map = (HashMap<String,String>)items.get(position);
		 TextView s_term_name = (TextView) view.findViewById(R.id.s_term_name);
		 TextView s_term_val= (TextView)view.findViewById(R.id.s_term_val);
		 TextView s_term_state= (TextView)view.findViewById(R.id.s_term_state);
		 
		 // Only the exact string "1" counts as enabled; "0", "2" or any other value gives the
		 // disabled text in grey. A missing "state", "name" or "val" key throws
		 // NullPointerException on toString.
		 if("1".equals(map.get("state").toString())){
			 s_term_state.setText("启用");
			 s_term_state.setTextColor(Color.parseColor("#1993FA"));
		 }else{
			 s_term_state.setText("禁用");
			 s_term_state.setTextColor(Color.parseColor("#999999"));
		 }
		 s_term_name.setText(map.get("name").toString());
		 s_term_val.setText(map.get("val").toString());
		
		return view;
	}

}
