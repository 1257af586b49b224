/*
 * Click handler for a sold order's evaluate button. It builds an Intent for
 * ProductOrderSellEvaluateActivity and stores it in the adapter's evaluateIntent field. It then
 * starts it for result with request code 1 through the adapter's context, which must be a
 * ProductOrderSellActivity.
 */
package com.al.productordersell.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.al.productordersell.activity.ProductOrderSellActivity;
import com.al.productordersell.activity.ProductOrderSellEvaluateActivity;

import java.util.Map;

class EvaluateClickListener implements View.OnClickListener {
    private final int position;
    final SoldOrderAdapter adapter;

    EvaluateClickListener(SoldOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.evaluateIntent = new Intent(adapter.context, ProductOrderSellEvaluateActivity.class);
        Bundle extras = new Bundle();

        // The row map at the captured position supplies the order id and the buyer root user id
        // extras.
        Map<String, String> m = (Map<String, String>) adapter.orders.get(position);
        extras.putString("orderid", m.get("id"));
        extras.putString("rootId", m.get("buyRootUserId"));
        adapter.evaluateIntent.putExtras(extras);
        ((ProductOrderSellActivity) adapter.context).startActivityForResult(adapter.evaluateIntent, 1);
    }
}
