/*
 * Backs the trade ticker with a near-endless list that repeats the three shared trade strings.
 * Each view is a recycled or freshly inflated row showing one string.
 */
package com.al.index;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.R;

import java.util.List;

class TradeAdapter extends BaseAdapter {
    final IndexFragment fragment;
    private List items;
    private LayoutInflater inflater;

    public TradeAdapter(IndexFragment fragment, List items){
        this.fragment = fragment;
        this.items = items;
        inflater = LayoutInflater.from(this.fragment.getActivity());
    }

    @Override
    public int getCount() {
        // A large fixed count lets the list keep scrolling over the same three items.
        return 20000;
    }

    @Override
    public Object getItem(int position) {
        // Positions cycle through the three items. Example: position 7 gives 7 % 3 = 1, the second
        // item.
        return items.get(position%3);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.index_f_trade_ada, null);
        }
        TextView textTitle = (TextView)convertView.findViewById(R.id.text);
        textTitle.setText(getItem(position).toString());
        return convertView;
    }
}
