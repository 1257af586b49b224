/*
 * Adapts the fragment's markets list for the drop-down: each row is a centred TextView with the
 * market name, orange for the selected market and white otherwise. Positions and ids are plain
 * indexes into markets.
 */
package com.al.tradenews.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.al.tradenews.entity.Market;

// ---- 市场下拉列表的适配器：显示各市场名称 ----
class MarketListAdapter extends BaseAdapter {
    final TradePriceFragment fragment;

    MarketListAdapter(TradePriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null markets list shows as empty rather than failing.
        return fragment.markets == null ? 0 : fragment.markets.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.markets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView itemView;
        // A convertView supplied by the list is reused; a new row gets a height of 40
        // density-scaled units, e.g. 80 pixels at density 2.
        if (convertView == null) {
            itemView = new TextView(fragment.getActivity());
            itemView.setHeight((int) (40 * GoobleService.session.getDensity()));
            itemView.setWidth(-1);
            itemView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        } else {
            itemView = (TextView) convertView;
        }
        // Compares by reference, so the highlight follows the exact object held in selectedMarket;
        // both branches set the colour because reused rows keep their previous one.
        if (fragment.selectedMarket == fragment.markets.get(position)) {
            itemView.setTextColor(fragment.getResources().getColor(R.color.trade_text_orange));
        } else {
            itemView.setTextColor(fragment.getResources().getColor(R.color.white));
        }
        itemView.setText(((Market) fragment.markets.get(position)).name);
        return itemView;
    }
}
