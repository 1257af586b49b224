/*
 * Adapts a list of SortInfo entries to a spinner, inflating a fresh TextView row for each position
 * and giving it the entry's id as its view id. getItemId returns the SortInfo id rather than the
 * position, and that is what Spinner.getSelectedItemId hands to callers. The list is held by
 * reference and observer registration is ignored, so later changes to it are not pushed to the
 * spinner.
 */
package com.al.common.plug_in.form_filter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.app.R;
import com.al.common.entity.SortInfo;

import java.util.List;

public class SortSpinnerAdapter extends BaseAdapter implements SpinnerAdapter{

	private List sorts;
	private LayoutInflater inflater;
	private Context context;

	public SortSpinnerAdapter(Context context,List sorts,LayoutInflater inflaterlayout) {
		this.context = context;
		this.sorts = sorts;
		this.inflater = inflaterlayout;
	}

	public int getCount() {
		return sorts.size();
	}


	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// No view reuse: every call inflates a new row, and the layout root must be a TextView for
		// the cast below.
		convertView=this.inflater.inflate(R.layout.company_photo_album_spinner_item, parent,false);
		// Drop-down rows get a white background that the closed spinner view lacks.
		convertView.setBackgroundColor(this.context.getResources().getColor(R.color.white));
		int v=((SortInfo) this.sorts.get(position)).getId();
		String t= ((SortInfo) this.sorts.get(position)).getName();
		convertView.setId(v);
		((TextView)convertView).setText(t);
		return convertView;
	}


	
	/**
	 * Returns a new TextView built from the entry, not the SortInfo itself.
	 */
	public Object getItem(int position) {
		TextView tv=new TextView(this.context);
		int v=((SortInfo) this.sorts.get(position)).getId();
		String t= ((SortInfo) this.sorts.get(position)).getName();
		tv.setId(v);
		tv.setText(t);
		return tv;
	}

	
	public long getItemId(int position) {
		// An empty list yields 0 instead of indexing into it.
		return ((this.sorts.size()>0)?((SortInfo) this.sorts.get(position)).getId():0);
	}
	public int getItemViewType(int position) {
		return 0;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView=this.inflater.inflate(R.layout.company_photo_album_spinner_item, parent,false);
		int v=((SortInfo) this.sorts.get(position)).getId();
		String t= ((SortInfo) this.sorts.get(position)).getName();
		convertView.setId(v);
		((TextView)convertView).setText(t);
		return convertView;
	}
	public int getViewTypeCount() {
		return 1;
	}
	public boolean hasStableIds() {
		return false;
	}

	public boolean isEmpty() {
		// Reports non-empty even when the list has no entries.
		return false;
	}

	/**
	 * Registration is ignored, so notifyDataSetChanged reaches no spinner; the list must be filled
	 * before the adapter is set, as SortLoadTask does.
	 */
	public void registerDataSetObserver(DataSetObserver observer) {
		
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		
	}

	

}
