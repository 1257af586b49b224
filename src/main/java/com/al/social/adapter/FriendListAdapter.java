/*
 * Backs a two-level expandable list of friends, where each top-level item is a Category and its
 * friend list supplies the child rows. Group rows show the category name and state, plus an arrow
 * that follows the expanded flag. Child rows show the friend's avatar, name, and a line that joins
 * a state label from GoobleService.session.stateNames with the company. Each row tags its root
 * view "parent" or "child", so code holding a row view can tell which kind it is.
 */
package com.al.social.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.app.common.util.ImageLoader;
import com.al.social.entity.Category;
import com.al.social.widget.CircleImageView;

import java.util.List;

public class FriendListAdapter extends BaseExpandableListAdapter{
	private List categories = null;
	private Context context;
	private LayoutInflater inflater;

	public FriendListAdapter(Context context, List categories){
		this.context    = context;
		this.categories = categories;
        inflater        = LayoutInflater.from(context);
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((Category)categories.get(groupPosition)).getFriendList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null){
			convertView = inflater.inflate(R.layout.social_friend_list_child_item, null);
			CircleImageView defaultHead = (CircleImageView)convertView.findViewById(R.id.friendhead);
			// Runs only on first inflation: the layout's own avatar drawable is kept as a tag
			// keyed by the view id. A recycled row for a friend without a head image can then get
			// that default back instead of showing the previous friend's picture.
			defaultHead.setTag(R.id.friendhead, defaultHead.getDrawable());
		}
		CircleImageView friendhead=(CircleImageView)convertView.findViewById(R.id.friendhead);
		// An image address counts only when it is non-null and not blank after trimming, so "  "
		// falls through to the stored default.
		if (((Category)categories.get(groupPosition)).getFriendList().get(childPosition).getHeadImg() != null
				&& !"".equals(((Category)categories.get(groupPosition)).getFriendList().get(childPosition).getHeadImg().toString().trim())){
			ImageLoader.display(context, friendhead, ((Category)categories.get(groupPosition)).getFriendList().get(childPosition).getHeadImg().toString());
		} else {
			friendhead.setImageDrawable((Drawable) friendhead.getTag(R.id.friendhead));
		}

        // states "0" and "5" show the avatar in grey
        if ("0".equals(((Category)categories.get(groupPosition)).getFriendList().get(childPosition).getState())
                || "5".equals(((Category)categories.get(groupPosition)).getFriendList().get(childPosition).getState())){
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            friendhead.setColorFilter(new ColorMatrixColorFilter(cm));
        } else {
            // Clearing the filter matters because a recycled row may still carry the grey filter
            // from an earlier friend.
            friendhead.setColorFilter(null);
        }

		((TextView)convertView.findViewById(R.id.friendname)).setText(((Category)categories.get(groupPosition)).getFriendList().get(childPosition).getName());
		((TextView)convertView.findViewById(R.id.friendstate)).setText((String) GoobleService.session.stateNames.get(Integer.parseInt(((Category)categories.get(groupPosition)).getFriendList().get(childPosition).getState())) + " " + ((Category)categories.get(groupPosition)).getFriendList().get(childPosition).getCompany());
		convertView.setTag("child");
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((Category)categories.get(groupPosition)).getFriendList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return categories.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return categories.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null){
	        convertView = inflater.inflate(R.layout.social_friend_list_group_item, null);
		}
		((TextView)convertView.findViewById(R.id.groupname)).setText(((Category)categories.get(groupPosition)).getName());
		((TextView)convertView.findViewById(R.id.groupstate)).setText(((Category)categories.get(groupPosition)).getState());
		ImageView arrow = (ImageView)convertView.findViewById(R.id.social_friend_arrow);
		// The arrow is reset on every bind from isExpanded, since a recycled group row may come
		// from a group in the other state.
		if (isExpanded){
			arrow.setImageResource(R.drawable.friend_arrow_down);
		} else {
			arrow.setImageResource(R.drawable.friend_arrow_right);
		}
		convertView.setTag("parent");
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
