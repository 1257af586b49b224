/*
 * Renders SystemMessage objects as rows from social_sys_mesg_list_item, showing the sender name,
 * the message text and an unread marker. The caller's list is used as given, and each element must
 * be a SystemMessage.
 */
package com.al.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.R;
import com.al.social.entity.SystemMessage;

import java.util.List;

public class SystemMesgAdapter extends BaseAdapter{
	
	private List items = null;
	private LayoutInflater inflater;
	private Context context;
	
	public SystemMesgAdapter(Context context,List items){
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
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SystemMessage item = (SystemMessage)items.get(position);
		if(convertView == null){
			convertView = inflater.inflate(R.layout.social_sys_mesg_list_item, parent,false);
		}
		TextView title = (TextView)convertView.findViewById(R.id.social_mesg_title);
		TextView info = (TextView)convertView.findViewById(R.id.social_mesg_info);
		// The marker is a plain View whose visibility alone carries meaning.
		View flag = convertView.findViewById(R.id.social_mesg_flag);
		title.setText(item.getSendName());
		info.setText(item.getInfo());
		// state 0 marks an unread message
		if(item.getState() == 0){
			flag.setVisibility(View.VISIBLE);
		}else{
			// Both branches set visibility because rows are reused. GONE also frees the marker's
			// space in the layout, unlike INVISIBLE.
			flag.setVisibility(View.GONE);
		}
		return convertView;
	}
}
