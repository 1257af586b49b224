/*
 * Handles taps on cart rows: a row with a "root" value opens that company's page, and any other
 * row opens a product detail page built from the row's product fields.
 */
package com.al.index.shopcart;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.al.index.usercenter.CompanyCenterActivity;
import com.al.index.usercenter.ProductDetilActivity;

class CartItemClickListener implements AdapterView.OnItemClickListener {
    final MyShopCartActivity activity;

    CartItemClickListener(MyShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A non-null "root" marks a seller header row, which is the same test the checkout code
        // uses.
        if (activity.cartItems.get(position).get("root") != null) {
            Intent intent = new Intent(activity, CompanyCenterActivity.class);
            intent.putExtra("rootId", activity.cartItems.get(position).get("root").toString());
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ProductDetilActivity.class);
            // A product row must hold all four of these keys, since calling toString on a missing
            // value throws.
            intent.putExtra("proid", activity.cartItems.get(position).get("proid").toString());
            intent.putExtra("title", activity.cartItems.get(position).get("title").toString());
            intent.putExtra("img", activity.cartItems.get(position).get("proimg").toString());
            intent.putExtra("productSort", activity.cartItems.get(position).get("productSort").toString());
            activity.startActivity(intent);
        }
    }
}
