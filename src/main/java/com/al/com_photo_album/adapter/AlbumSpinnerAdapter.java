/*
 * Supplies album choices to a spinner from Maps holding id and name strings. Position 0 becomes a
 * hidden TextView. In the drop-down, position 1 gets the orange background and later rows white.
 * Every view returned, including getItem's fresh TextView, has its id set to the album id, so
 * callers read the choice from the view id.
 */
package com.al.com_photo_album.adapter;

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

public class AlbumSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
	private Context context;
	private List items;
	private LayoutInflater inflater;

	public AlbumSpinnerAdapter(Context context, List items,
			LayoutInflater inflater) {
		this.context = context;
		this.items = items;
		this.inflater = inflater;
	}

	public int getCount() {
		return this.items.size();
	}

	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		View v = null;
		// Position 0 still gets an id and text below, but being GONE it takes no space.
		if(position == 0){
			v = new TextView(context);
			v.setVisibility(View.GONE);
		}else{
		// A new row is inflated when there is nothing to recycle or the recycled view has no id.
		if ((convertView == null) || (convertView.getId() == View.NO_ID))
			v = inflater.inflate(R.layout.company_photo_album_spinner_item,
					parent, false);
		else
			v = convertView;
		if (position == 1) {
			v.setBackgroundColor(context.getResources().getColor(
					R.color.button_oranges_bg_start));
		} else {
			v.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		}
		// Both getView methods need id to parse as an int and need the row layout's root to be a
		// TextView.
		String id = (String) ((Map) items.get(position)).get("id");
		String name = (String) ((Map) items.get(position)).get("name");
		v.setId(Integer.parseInt(id));
		((TextView) v).setText(name);
		return v;
	}

	/**
	 * Returns a new TextView rather than the row map, carrying the album id as its view id and the
	 * name as its text.
	 */
	public Object getItem(int position) {
		TextView view = new TextView(context);
		String id = (String) ((Map) items.get(position)).get("id");
		String name = (String) ((Map) items.get(position)).get("name");
		view.setId(Integer.parseInt(id));
		view.setText(name);
		return view;
	}

	public long getItemId(int position) {
		// An empty list yields 0 instead of indexing into it.
		return items.size() > 0 ? Long.parseLong((String) ((Map) items
				.get(position)).get("id")) : 0L;
	}

	public int getItemViewType(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		if(position == 0){
			v = new TextView(context);
			v.setVisibility(View.GONE);
		}else{
		if ((convertView == null) || (convertView.getId() == View.NO_ID))
			v = inflater.inflate(R.layout.company_photo_album_spinner_item,
					parent, false);
		else
			v = convertView;
		}
		String id = (String) ((Map) items.get(position)).get("id");
		String name = (String) ((Map) items.get(position)).get("name");
		v.setId(Integer.parseInt(id));
		((TextView) v).setText(name);
		return v;
	}

	public int getViewTypeCount() {
		return 0;
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isEmpty() {
		return false;
	}

	public void registerDataSetObserver(DataSetObserver observer) {
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
	}
}
