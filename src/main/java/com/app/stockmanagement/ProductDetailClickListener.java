/*
 * Opens ProductDetilActivity for the stock item shown in a row. The extras are the item's id,
 * title, image path and product sort, plus a "from" value of "manager".
 */
package com.app.stockmanagement;

import android.content.Intent;
import android.view.View;

import com.al.common.entity.ProductStockInfo;
import com.al.index.usercenter.ProductDetilActivity;

class ProductDetailClickListener implements View.OnClickListener {
    final StockInfoAdapter adapter;

    private final ProductStockInfo info;

    ProductDetailClickListener(StockInfoAdapter adapter, ProductStockInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    /**
     * Numeric fields go through String.valueOf so that every extra is a String; for example, id 42
     * becomes "42". The intent is built with the activity's base context but started from the
     * activity itself.
     */
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity.getBaseContext(), ProductDetilActivity.class);
        intent.putExtra("from", "manager");
        intent.putExtra("proid", new StringBuilder(String.valueOf(this.info.getId())).toString());
        intent.putExtra("title", this.info.getTitle());
        intent.putExtra("img", this.info.getPropath());
        intent.putExtra("productSort",
                new StringBuilder(String.valueOf(this.info.getProductSort())).toString());
        this.adapter.activity.startActivity(intent);
    }
}
