/*
 * Shows one inquiry's products as rows, and a tap on a row opens InquiryReleaseQuoteActivity with
 * that product's id. getView inflates a new row on every call and fills its labels from the
 * product map. It also calls refresh on the context, which must be an InquiryReleaseItemActivity.
 * Every field arrives as a String. status is parsed as an int and id as a long; the rest are shown
 * as text.
 */
package com.al.inquiryrelease.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ActivityClickListener;
import com.app.common.util.TextUtil2;
import com.al.inquiryrelease.activity.InquiryReleaseItemActivity;
import com.al.inquiryrelease.activity.InquiryReleaseQuoteActivity;

import java.util.List;
import java.util.Map;

public class ProductListAdapter extends BaseAdapter {
    private List items;
    private Context context;
    private LayoutInflater inflater;

    public ProductListAdapter(Context context, List list, LayoutInflater inflater) {
        this.items = list;
        this.context = context;
        this.inflater = inflater;
    }

    private void fillProductView(int position, View view) {
        TextView statusView = (TextView) view.findViewById(R.id.status);
        ImageView viewQuotation = (ImageView) view.findViewById(R.id.viewquotation);
        Map data = (Map) this.items.get(position);
        ((TextView) view.findViewById(R.id.productTitle)).setText("产品" + (position + 1) + ":");
        ((TextView) view.findViewById(R.id.quote)).setText("已有" + ((String) data.get("countQuote")) + "人报价");
        // status must parse as an int. Values other than 0, 1, -1 and 2 leave the status text as
        // the layout set it.
        int status = Integer.parseInt((String) data.get("status"));
        if (status == 0) {
            statusView.setText("询价中");
        } else if (status == 1) {
            statusView.setText("已过期");
        } else if (status == -1) {
            statusView.setText("已关闭");
        } else if (status == 2) {
            statusView.setText("已合作");
        }
        ((TextView) view.findViewById(R.id.amount)).setText("采购量：" + ((String) data.get("buyNos")) + ((String) data.get("unit")));
        String demands = (String) data.get("demands");
        // Only the exact string 0.000 counts as unknown. A demand of "0" does not match and is
        // shown as it is, and a null demands throws.
        if (demands.equals("0.000")) {
            ((TextView) view.findViewById(R.id.yearamount)).setText("年需求量：未知 ");
        } else {
            ((TextView) view.findViewById(R.id.yearamount)).setText("年需求量：" + demands + ((String) data.get("unit")));
        }
        String hopeprice = (String) data.get("unitPrices");
        // Likewise only "0.00" counts as an unknown price. For example, "12.50" with unit 吨 shows
        // 期望价格：12.50元/吨.
        if (hopeprice.equals("0.00")) {
            ((TextView) view.findViewById(R.id.hopeprice)).setText("期望价格：未知 ");
        } else {
            ((TextView) view.findViewById(R.id.hopeprice)).setText("期望价格：" + hopeprice + "元/" + ((String) data.get("unit")));
        }
        String isOneTime = (String) data.get("isOneTime");
        // Only "1" sets the long-term purchase text; any other value keeps the layout's text.
        if (isOneTime.equals("1")) {
            ((TextView) view.findViewById(R.id.buycycle)).setText("采购周期：长期采购");
        }
        // A spec that is empty after TextUtil2.clean shows 暂无 in its place.
        String speci = TextUtil2.clean((String) data.get("speic"));
        ((TextView) view.findViewById(R.id.speci)).setText(new StringBuilder("规格详情：").append(speci.equals("") ? "暂无" : speci).toString());
    }

    private void bindOpenListener(int position, View view) {
        // Each row builds its own Bundle, so each row opens its own product.
        Bundle bundle = new Bundle();
        bundle.putString("productId", (String) ((Map) this.items.get(position)).get("id"));
        view.setOnClickListener(new ActivityClickListener(this.context, InquiryReleaseQuoteActivity.class, bundle));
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
        return Long.parseLong((String) ((Map) this.items.get(position)).get("id"));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View mView = this.inflater.inflate(R.layout.inquiry_release_product_list, null);
        fillProductView(position, mView);
        bindOpenListener(position, mView);
        ((InquiryReleaseItemActivity) this.context).refresh();
        return mView;
    }
}
