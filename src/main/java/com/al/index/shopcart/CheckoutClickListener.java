/*
 * Gathers the checked product rows, grouped under their seller headers, into the payment screen's
 * shared goods list, then opens that screen with buyNow set to 0.
 */
package com.al.index.shopcart;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class CheckoutClickListener implements View.OnClickListener {
    final MyShopCartActivity activity;

    CheckoutClickListener(MyShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PayMyShopCartActivity.class);
        intent.putExtra("buyNow", 0);
        List<HashMap<String, Object>> temp = new ArrayList<>();
        PayMyShopCartActivity.goodsList.clear();
        // For each header, checked products whose "child" equals the header's "root" are added
        // first and the header after them; a header with no checked product is left out.
        for (HashMap<String, Object> listitem : activity.cartItems) {
            int count = 0;
            if (listitem.get("root") != null) {
                for (HashMap<String, Object> childItem : activity.cartItems) {
                    if (childItem.get("root") == null &&
                            childItem.get("check").toString().equals("true") &&
                            listitem.get("root").toString().equals(childItem.get("child").toString())) {
                        count = 1;
                        temp.add(childItem);
                    }
                }
                if (count == 1) {
                    temp.add(listitem);
                }
            }
        }
        // Copying temp in reverse puts each header before its products, so [p1, p2, H] becomes [H,
        // p2, p1].
        for (int i = temp.size() - 1; i >= 0; i--) {
            PayMyShopCartActivity.goodsList.add(temp.get(i));
        }
        activity.startActivity(intent);
    }
}
