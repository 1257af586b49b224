/*
 * Backs an expandable list of group categories. Each GroupCategory supplies a header row showing
 * its info text, and its GroupInfo children appear as an avatar plus a name. Positions index
 * straight into the category list and then into that category's group list, and the same positions
 * serve as ids.
 */
package com.al.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ImageLoader;
import com.al.social.entity.GroupCategory;
import com.al.social.entity.GroupInfo;
import com.al.social.widget.CircleImageView;

import java.util.List;

public class GroupCategoryAdapter extends BaseExpandableListAdapter {
	private List categories = null;
	private Context context;
	private LayoutInflater inflater;

	public GroupCategoryAdapter(Context context, List categories){
		this.context    = context;
		this.categories = categories;
        inflater        = LayoutInflater.from(context);
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((GroupCategory)categories.get(groupPosition)).getGroupList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null){
			convertView = inflater.inflate(R.layout.social_group_list_child_item, null);
		}
		GroupInfo group = (GroupInfo)((GroupCategory)categories.get(groupPosition)).getGroupList().get(childPosition);
		CircleImageView headImg = (CircleImageView)convertView.findViewById(R.id.social_group_img);
		
		// A null or blank image address clears the avatar instead of loading one. Without the else
		// branch, a recycled row would keep the previous group's picture.
		if (group.getHeadImg() != null && !"".equals(group.getHeadImg().toString().trim())){
			ImageLoader.display(context, headImg, group.getHeadImg().toString());
		} else {
			headImg.setImageDrawable(null);
		}
		TextView title = (TextView)convertView.findViewById(R.id.social_group_name);
		title.setText(group.getName());		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The child count is read from the category's group list on each call, so it matches the
		// list that getChild indexes.
		return ((GroupCategory)categories.get(groupPosition)).getGroupList().size();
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
	        convertView = inflater.inflate(R.layout.social_group_list_group_item, null);
		}
		// Header rows show only the category's info text; isExpanded is not read, so a header
		// looks the same whether it is open or closed.
		TextView title = (TextView)convertView.findViewById(R.id.social_group_info);
		title.setText(((GroupCategory)categories.get(groupPosition)).getInfo());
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
