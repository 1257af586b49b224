/*
 * Opens the detail screen for an evaluated order. Type 1 or 2 goes to StockOrderBuyDetailActivity
 * with the buyer role and indentRootId. Any other type goes to ProductOrderBuyDetailActivity
 * through ActivityStarter, with indentId passed as orderid.
 */
package com.al.evaluate.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.app.common.util.ActivityStarter;
import com.al.productorderbuy.activity.ProductOrderBuyDetailActivity;
import com.al.stockorder.buy.activity.StockOrderBuyDetailActivity;

import java.util.Map;

class OrderDetailClickListener implements View.OnClickListener {
    final EvaluateAdapter adapter;
    private final Map orderInfo;

    OrderDetailClickListener(EvaluateAdapter adapter, Map orderInfo) {
        this.adapter = adapter;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onClick(View view) {
        // type must be present and numeric; otherwise parseInt throws from the click.
        int type = Integer.parseInt(orderInfo.get("type").toString());
        if (type == 1 || type == 2) {// 现货
            Intent intent = new Intent();
            intent.setClass(adapter.context, StockOrderBuyDetailActivity.class);
            intent.putExtra("buyorsell", "buyer");
            intent.putExtra("indentRootId", orderInfo.get("indentId") + "");
            // The cast after this start needs the adapter's context to be a BuyEvaluateActivity in
            // order to play the left-slide transition.
            adapter.context.startActivity(intent);
            ((BuyEvaluateActivity) adapter.context).overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
        } else {
            Bundle b = new Bundle();
            b.putString("orderid", orderInfo.get("indentId") + "");
            new ActivityStarter(adapter.context, ProductOrderBuyDetailActivity.class, b,
                    0);
        }
    }
}
