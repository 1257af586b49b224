/*
 * Deletes every checked product from the cart by sending their ids to the server and reloading the
 * list from the reply.
 */
package com.al.index.shopcart;

import android.view.View;

import com.al.common.entity.AppConfig;
import com.app.common.util.ExecutorHolder;

import java.util.HashMap;
import java.util.Map;

class DeleteGoodsClickListener implements View.OnClickListener {
    final MyShopCartActivity activity;

    DeleteGoodsClickListener(MyShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringBuilder id = new StringBuilder();
        for (Map<String, Object> stringObjectMap : activity.cartItems) {
            // Only rows with a "child" key are products, so header rows are skipped even when they
            // are checked.
            if (stringObjectMap.get("child") != null && stringObjectMap.get("check").toString().equals("true")) {
                id.append(stringObjectMap.get("id").toString()).append(",");
            }
        }
        // With nothing checked, no request is made and the list stays unchanged.
        if (id.length() == 0) {
            return;
        }
        activity.cartMap = new HashMap<>();
        // Drops the trailing comma, so "4,9," becomes "4,9".
        activity.cartMap.put("shopGoodsId", id.toString().substring(0, id.toString().length() - 1));
        CartLoadTask cartLoadTask = new CartLoadTask(activity);
        // The extra empty argument makes CartLoadTask refresh the current adapter instead of
        // building a new one.
        cartLoadTask.executeOnExecutor(ExecutorHolder.getExecutor(),
                AppConfig.baseUrl + "android_shopcart/shopdeleteGoods.htmls", "");
    }
}
