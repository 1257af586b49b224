/*
 * Adapts a list of maps to a spinner, showing the "username" string of each map in a row inflated
 * from one item layout, used both for the closed spinner and for its dropdown rows. Rows are
 * recycled when the spinner passes one back. The observer registration methods do nothing, and the
 * item id, view type and emptiness answers are fixed constants.
 */
package com.al.account.logregactivity.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.app.R;

import java.util.List;
import java.util.Map;

public class UsernameSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
	
	/**
	 * Each element is cast to a Map and read under the key "username", whose value is cast to
	 * String.
	 */
	private List items;
	private LayoutInflater inflater;
	private Context context;
	
	public UsernameSpinnerAdapter(Context context,List items,LayoutInflater inflater)
	{
		this.context=context;
		this.items=items;
		this.inflater=inflater;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {

		
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		
		
	}

	@Override
	public int getCount() {
		
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		 // Returns a new TextView holding the username rather than the map itself, so callers of
		 // getItem get a view.
		 Map erItem=(Map)this.items.get(position);
		 TextView textView=new TextView(context);
		 textView.setText((String)erItem.get("username"));
		 
		return textView;
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0.
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 View row=convertView;
		 // Inflate only when there is no recycled row to reuse.
		 if(row==null)
		 {
			 row=inflater.inflate(R.layout.company_photo_album_spinner_item, parent,false); 
		 }
		 // When position is at or past the end of the list, the row is returned with whatever text
		 // it already had.
		 if(position<this.items.size())
		 {
			 Map erItem=(Map)this.items.get(position);
			 // The cast below assumes the root of the inflated item layout is a TextView.
			 String userName=(String)erItem.get("username");
			 ((TextView)row).setText(userName);	
		 }
		return row;
	}

	@Override
	public int getItemViewType(int position) {
		
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		
		return 1;
	}

	@Override
	public boolean isEmpty() {
		// Reports false even when the list has no items.
		return false;
	}

	@Override
	public View getDropDownView(int position, View convertView,ViewGroup parent) {
		View row=convertView;
		if(row==null)
		{
			row=inflater.inflate(R.layout.company_photo_album_spinner_item, parent,false);
		}
		 // Reads the list with no bounds check, unlike getView.
		 Map erItem=(Map)this.items.get(position);
		 String userName=(String)erItem.get("username");
		 ((TextView)row).setText(userName);	
		return row;
	}

}
