/*
 * Binds a list of FriendInfo objects to ListView rows built from social_searchfriend_net_item.
 * Each row shows an avatar, the account name, the remark and the dynamic text. The adapter keeps
 * the caller's list by reference rather than copying it, so getCount and getView read its current
 * contents. Every element must be a FriendInfo, or getView fails on the cast.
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
import com.al.social.entity.FriendInfo;
import com.al.social.widget.CircleImageView;

import java.util.List;

public class NetFriendAdapter extends BaseAdapter{
	private List items = null;
	private LayoutInflater inflater;
	private Context context;
	
	public NetFriendAdapter(Context context,List items){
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
		// The position doubles as the id, so ids shift when entries are inserted or removed.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendInfo item = (FriendInfo)items.get(position);
		if(convertView == null){
			convertView = inflater.inflate(R.layout.social_searchfriend_net_item, parent,false);
		}
		CircleImageView header = (CircleImageView)convertView.findViewById(R.id.social_head_img);
		TextView name = (TextView)convertView.findViewById(R.id.social_friend_name);
		TextView address = (TextView)convertView.findViewById(R.id.social_friend_com);
		TextView info = (TextView)convertView.findViewById(R.id.social_friend_remark);
		// The placeholder is set first because a recycled row would otherwise keep the previous
		// friend's picture. Only an exactly empty head-image string skips the loader.
		header.setImageResource(R.drawable.no_head_s);
		if(!"".equals(item.getHeadImg())){
			ImageLoader.display(context, header, 
					item.getHeadImg());
		}
		name.setText(item.getAccount());
		// Null remark and dynamic values become empty text, so a reused row never shows another
		// friend's stale text.
		address.setText((item.getRemark()==null)?"":item.getRemark());
		if(item.getDynamic()!=null){
			info.setText(item.getDynamic());
		}else{
			info.setText("");
		}
		return convertView;
	}
}
