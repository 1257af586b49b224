/*
 * Click handler that opens the product list screen from the cart with no extras, leaving the cart
 * screen on the back stack below it.
 */
package com.al.index.shopcart;

import android.content.Intent;
import android.view.View;

import com.al.index.sortsearch.ProductListActivity;

class ContinueShoppingClickListener implements View.OnClickListener {
    final MyShopCartActivity activity;

    ContinueShoppingClickListener(MyShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ProductListActivity.class);
        activity.startActivity(intent);
    }
}
