/*
 * Handles clicks on the Add and Detail buttons of one stock-list row, using the position fixed
 * when the row was bound to read that order's id from the adapter's items. Add opens the adapter's
 * add-stock dialog, which posts to the addStock.htmls address under AppConfig.baseUrl. Detail
 * starts the stock-item screen with the order id in a bundle.
 */
package com.al.productordersell.adapter;

import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.ActivityStarter;
import com.al.productordersell.activity.ProductOrderSellStockItemActivity;

import java.util.Map;

class StockClickListener implements View.OnClickListener {
    final StockListAdapter adapter;
    private final int position;

    StockClickListener(StockListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The bound position must still be a valid index in items when the click arrives.
        Map item = (Map) adapter.items.get(position);
        String postUrl;
        final String orderid = (String) item.get("id");
        switch (v.getId()) {
            case R.id.add:
                postUrl = AppConfig.baseUrl
                        + "android_productorder_s/addStock.htmls";
                // The position is passed as a string, and the dialog parses it back to read the
                // order's unit.
                adapter.showAddStockDialog(postUrl, position + "", orderid);
                break;
            case R.id.detail:
                Bundle bundle = new Bundle();
                bundle.putString("orderid", orderid);
                new ActivityStarter(adapter.context,
                        ProductOrderSellStockItemActivity.class, bundle, 0);
                break;
            default:
                break;
        }
    }
}
