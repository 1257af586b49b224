/*
 * Adapts a list of inquiry maps into rows that show title, product, closing time and quote count,
 * with a background picked by mode. getView inflates a fresh row on every call and stores its
 * container in bgLayout. It then fills the row and binds a listener that opens the inquiry.
 * fillItemView needs bgLayout to have been set for that same row just before.
 */
package com.al.inquiryrelease.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;

import java.util.List;
import java.util.Map;

public class InquiryListAdapter extends BaseAdapter {
    /**
     * Points at the container of the row built last; it is only valid inside one getView call.
     */
    private LinearLayout bgLayout;
    List items;
    Context context;
    private LayoutInflater inflater;
    /**
     * mode is the status id taken from the activity's statusView.
     */
    private int mode;

    public InquiryListAdapter(Context context, List list, LayoutInflater inflater, int mode) {
        this.items = list;
        this.context = context;
        this.inflater = inflater;
        this.mode = mode;
    }

    private void fillItemView(int position, View view) {
        Map map = (Map) this.items.get(position);
        ((TextView) view.findViewById(R.id.inquirytitle)).setText((CharSequence) map.get("title"));
        ((TextView) view.findViewById(R.id.productname)).setText("采购产品:" + ((String) map.get("productName1")));
        ((TextView) view.findViewById(R.id.stoptime)).setText("报价截至：" + ((String) map.get("endDateStr")));
        ((TextView) view.findViewById(R.id.notreadquote)).setText("共" + ((String) map.get("totalNum")) + "条报价");
        // In modes 4 and 0 a row turns green only when notreadquote parses above zero, for example
        // "3". Mode 2 turns every row red. Other modes keep the layout's own background.
        if (this.mode == 4 || this.mode == 0) {
            if (Integer.parseInt((String) map.get("notreadquote")) > 0) {
                this.bgLayout.setBackgroundResource(R.drawable.list_box_bg_green);
            }
        } else if (this.mode == 2) {
            this.bgLayout.setBackgroundResource(R.drawable.list_box_bg_red);
        }
    }

    private void bindClickListener(int position, View view) {
        InquiryClickListener listener = new InquiryClickListener(this, position);
        view.findViewById(R.id.inquiry).setOnClickListener(listener);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each map's id string, which must parse as a long.
        return Long.parseLong((String) ((Map) this.items.get(position)).get("id"));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // convertView is ignored, so each row is new and keeps nothing from an earlier row.
        View mView = this.inflater.inflate(R.layout.inquiry_release_list, null);
        this.bgLayout = (LinearLayout) mView.findViewById(R.id.inquiry);
        fillItemView(position, mView);
        bindClickListener(position, mView);
        return mView;
    }
}
