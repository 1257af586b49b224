/*
 * Renders each evaluation map in the activity's list as a row with date, order title, counterparty
 * name, star rating and comment. It holds the caller's list itself, so rows added to that list
 * appear after notifyDataSetChanged. Clicking a row's order title opens the order detail through
 * OrderDetailClickListener.
 */
package com.al.evaluate.buyer;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.R;

import java.util.List;
import java.util.Map;

public class EvaluateAdapter extends BaseAdapter {
    /**
     * Package-visible so OrderDetailClickListener can start activities from it.
     */
    Context context;
    private LayoutInflater inflater;
    private List items;
    /**
     * "buyer" shows otrpname; any other value shows pname.
     */
    private String role;

    public EvaluateAdapter(Context context,LayoutInflater inflater, List items,String role) {
        this.context = context;
        this.inflater = inflater;
        this.items = items;
        this.role=role;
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
        View viewItem = convertView;
        // Recycled rows are reused, and every field is set again below, so nothing from an earlier
        // item remains.
        if (viewItem == null) {
            viewItem = inflater.inflate(R.layout.evaluate_fragment_listview, null);
        }
        TextView transInfoTv = (TextView) viewItem.findViewById(R.id.evalist_transinfo);
        TextView cgsTv = (TextView) viewItem.findViewById(R.id.evalist_caigoushang);
        TextView dateTv = (TextView) viewItem.findViewById(R.id.date);
        RatingBar cRating = (RatingBar) viewItem.findViewById(R.id.evalist_star);
        // The maximum is 5, and progress is set from score further down.
        cRating.setMax(5);
        TextView cContentTv = (TextView) viewItem.findViewById(R.id.evalist_content);

        Map<String, Object> mapInfo = (Map<String, Object>) items
                .get(position);
        dateTv.setText(mapInfo.get("ptime").toString());
        transInfoTv.setText(Html.fromHtml("<font color='black'>交易信息："
                + mapInfo.get("proTitle") + "</font>"));
        // A new listener per bind ties each click to this row's map rather than to a recycled one.
        transInfoTv.setOnClickListener(new OrderDetailClickListener(this,mapInfo));
        cgsTv.setText(Html
                .fromHtml("<font color='black'>供应商：</font><font color='blue' >"
                // 买方：otrpname卖方：pname
                        + ("buyer".equals(role) ? mapInfo.get("otrpname").toString( )
                        : mapInfo.get("pname").toString( )) + "</font>"));
        // A score that is missing or not an integer throws inside the try, is swallowed and leaves
        // 0 stars.
        int star = 0;
        try{
            star=Integer.parseInt(mapInfo.get("score").toString());
        }
        catch (Exception e){

        }
        cRating.setProgress(star);
        cContentTv.setText(Html.fromHtml("<font color='black'>评 论："
                + mapInfo.get("info") + "</font>"));
        return viewItem;
    }


}
