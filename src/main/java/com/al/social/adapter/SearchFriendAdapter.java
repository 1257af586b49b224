/*
 * Shows search results held as HashMap rows, reading the keys "img", "name" and "group" to fill an
 * avatar and two text fields inflated from social_searchfriend_item. The list is used by
 * reference, and every element must be a HashMap.
 */
package com.al.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ImageLoader;
import com.al.social.widget.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class SearchFriendAdapter extends BaseAdapter{
	
	private List items = null;
	private LayoutInflater inflater;
	private Context context;
	
	public SearchFriendAdapter(Context context,List items){
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable when the list changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HashMap item = (HashMap)items.get(position);
		if(convertView == null){
			convertView = inflater.inflate(R.layout.social_searchfriend_item, parent,false);
		}
		CircleImageView header = (CircleImageView)convertView.findViewById(R.id.social_head_img);
		TextView name = (TextView)convertView.findViewById(R.id.social_friend_name);
		TextView address = (TextView)convertView.findViewById(R.id.social_friend_group);
		// Resetting to the placeholder clears any image left in a recycled row. An empty "img"
		// value keeps the placeholder; otherwise the value is cast to String and handed to
		// ImageLoader.
		header.setImageResource(R.drawable.no_head_s);
		if(!"".equals(item.get("img"))){
			ImageLoader.display(context, header, 
					(String)item.get("img"));
		}
		name.setText((CharSequence)item.get("name"));
		// The "group" value goes into the view held as address. Both text values must be
		// CharSequence instances or the casts throw.
		address.setText((CharSequence)item.get("group"));
		return convertView;
	}
}
