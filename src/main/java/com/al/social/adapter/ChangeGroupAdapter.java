/*
 * Lists groups as rows that show each group's name, with a check image on the row whose name
 * equals the selected name. Each item is a Map read under the key "groupName". The selection is
 * held only as that name string, which the constructor or setSelectedGroup supplies.
 */
package com.al.social.adapter;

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

public class ChangeGroupAdapter extends BaseAdapter {
    private List       groups;
    private Context    context;
    private String     selectedGroup;
    private LayoutInflater inflater;

    public ChangeGroupAdapter(Context context, List groups, String groupName){
        this.context = context;
        this.groups = groups;
        this.selectedGroup = groupName;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the name and does not ask the list to redraw, so rows already on screen keep
     * their old check until they are bound again.
     */
    public void setSelectedGroup(String name) {
        this.selectedGroup = name;
    }

    @Override
    public int getCount() { return groups.size(); }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = inflater.inflate(R.layout.social_change_user_group_item, null);
        }
        Map  info = (Map)groups.get(position);
        TextView groupName = (TextView)convertView.findViewById(R.id.social_group_name);
        ImageView check    = (ImageView)convertView.findViewById(R.id.social_check_img);
        // Both branches set visibility because a recycled row may still show the check from an
        // earlier group; INVISIBLE keeps the image's space in the layout.
        if (((String)info.get("groupName")).equals(selectedGroup)){
            check.setVisibility(View.VISIBLE);
        } else {
            check.setVisibility(View.INVISIBLE);
        }
        groupName.setText((CharSequence)info.get("groupName"));
        return convertView;
    }
}
