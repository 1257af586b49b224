/*
 * Applies the select-all box to every cart row, headers included, by writing "true" or "false" to
 * each row's "check" key and then refreshing the list.
 */
package com.al.index.shopcart;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;

class SelectAllClickListener implements View.OnClickListener {
    final MyShopCartActivity activity;

    SelectAllClickListener(MyShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;

        if (checkBox.isChecked()) {
            for (HashMap<String, Object> stringObjectHashMap : activity.cartItems) {
                // The value is stored as a string because the checkout and delete code compare it
                // with equals("true").
                stringObjectHashMap.put("check", "true");
            }
            // The operation bar follows the box: it is shown when everything is checked and hidden
            // when the box is cleared.
            MyShopCartActivity.operationBar.setVisibility(View.VISIBLE);
        } else {
            for (HashMap<String, Object> stringObjectHashMap : activity.cartItems) {
                stringObjectHashMap.put("check", "false");
            }
            MyShopCartActivity.operationBar.setVisibility(View.GONE);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
