/*
 * Fills menu rows from Map items. Each row shows the item's "icon_name" text and the drawable
 * whose resource id is stored under "icon".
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

public class MoreMenuAdapter extends BaseAdapter{
    private List        items = null;
    private Context       context;
    private LayoutInflater inflater;

    public MoreMenuAdapter(Context context, List   items){
        this.context = context;
        this.items   = items;
        inflater     = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        if (convertView == null){
            convertView = inflater.inflate(R.layout.social_more_mesg_type_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.social_icon_name)).setText((String) ((Map)items.get(position)).get("icon_name"));
        ((ImageView)convertView.findViewById(R.id.sociai_icon_mesg_type)).setImageResource((Integer)((Map)items.get(position)).get("icon"));
        return convertView;
    }
}
