/*
 * List adapter for sold orders, where each row is a Map of string fields. getView shows these as
 * order number, time, company, product, spec, ordered and delivered amounts and price. The
 * evaluate field picks between an evaluate button, wired to EvaluateClickListener, and an
 * already-evaluated button. Bill, company name and row body taps open other activities through
 * ActivityClickListener with order id extras.
 */
package com.al.productordersell.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ActivityClickListener;
import com.app.common.util.TextUtil2;
import com.al.index.usercenter.CompanyCenterActivity;
import com.al.productordersell.activity.ProductOrderSellBillActivity;
import com.al.productordersell.activity.ProductOrderSellDetailActivity;

import java.util.List;
import java.util.Map;

public class SoldOrderAdapter extends BaseAdapter {

    List orders;
    Context context;
    private LayoutInflater inflater;
    /**
     * Set by EvaluateClickListener each time an evaluate button is tapped, so it holds the last
     * Intent started.
     */
    Intent evaluateIntent;

    public SoldOrderAdapter(Context context, List orders, LayoutInflater inflater) {

        this.orders = orders;
        this.context = context;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        Map<String, String> m = (Map<String, String>) orders.get(position);
        String i = m.get("id");
        // The id must be numeric, or Long.parseLong throws.
        return Long.parseLong(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.product_order_sell_selled, null);
        }

        TextView orderNum = (TextView) convertView.findViewById(R.id.orderNum);
        TextView ordertime = (TextView) convertView.findViewById(R.id.ordertime);
        TextView productor = (TextView) convertView.findViewById(R.id.productor);
        TextView productname = (TextView) convertView.findViewById(R.id.productname);
        TextView speci = (TextView) convertView.findViewById(R.id.speci);
        TextView buyamount = (TextView) convertView.findViewById(R.id.buyamount);
        TextView realamount = (TextView) convertView.findViewById(R.id.realamount);
        TextView realmoney = (TextView) convertView.findViewById(R.id.realmoney);

        Button evaluate = (Button) convertView.findViewById(R.id.elua);
        Button evaluated = (Button) convertView.findViewById(R.id.eluaed);
        Button billinfo = (Button) convertView.findViewById(R.id.bill);

        Map<String, String> m = (Map<String, String>) orders.get(position);

        // evaluate must parse as an int. A value of 1 means already evaluated, and any other value
        // shows the evaluate button.
        int evlua = Integer.parseInt(m.get("evaluate"));

        orderNum.setText(m.get("indentNo"));
        ordertime.setText(m.get("indenttimes"));

        productor.setText(TextUtil2.formatCompanyName(m.get("companyName")));

        productname.setText(m.get("productName1"));
        String tmpSpeic = m.get("speic");
        tmpSpeic = TextUtil2.formatSpec(tmpSpeic);
        tmpSpeic = tmpSpeic.trim();
        if (tmpSpeic.equals("")) {
            tmpSpeic = "暂无详情";
        }
        speci.setText(tmpSpeic);

        // This list reads the ordered quantity from amount. The delivered count outNums is shown
        // without a unit, and relPrice gets a yuan suffix.
        buyamount.setText(m.get("amount") + m.get("unit"));
        realamount.setText(m.get("outNums"));
        realmoney.setText(m.get("relPrice") + "元");

        // The same Bundle instance goes to all three listeners, and rootId is added after the bill
        // listener is created.
        Bundle extras = new Bundle();
        extras.putString("orderid", m.get("id"));
        billinfo.setOnClickListener(new ActivityClickListener(context, ProductOrderSellBillActivity.class, extras));

        extras.putString("rootId", m.get("buyRootUserId"));
        productor.setOnClickListener(new ActivityClickListener(context, CompanyCenterActivity.class, extras));

        LinearLayout orderitem = (LinearLayout) convertView.findViewById(R.id.orderitem);
        orderitem.setOnClickListener(new ActivityClickListener(context, ProductOrderSellDetailActivity.class, extras));

        // 如果已评价
        if (evlua == 1) {
            evaluate.setVisibility(View.GONE);
            evaluated.setVisibility(View.VISIBLE);
        }

        // 如果未评价
        if (evlua != 1) {
            // Each branch sets both buttons' visibility, so a recycled row never shows both
            // buttons or neither.
            evaluated.setVisibility(View.GONE);
            evaluate.setVisibility(View.VISIBLE);
            evaluate.setClickable(true);
            // The listener keeps this row's position so it can look up the order when tapped.
            evaluate.setOnClickListener(new EvaluateClickListener(this, position));
        }

        return convertView;
    }

}
