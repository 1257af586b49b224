/*
 * Rebuilds the payment screen's shared goods list from a reply that holds one cart item. It fills
 * the address and invoice the same way the address updater does, then adds one seller header row
 * and one product row, and refreshes the adapter.
 */
package com.al.index.shopcart;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class CartItemsUpdater implements Runnable {
    final PayMyShopCartActivity activity;
    private final JSONObject response;

    CartItemsUpdater(PayMyShopCartActivity activity, JSONObject response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // goodsList is a static list shared with the checkout and submit code, so it is
            // cleared before the two new rows go in.
            PayMyShopCartActivity.goodsList.clear();
            JSONObject json = response.getJSONObject("address");
            activity.addressId = json.getString("id");
            activity.addressView.setText(json.getString("area") + "\n" + json.getString("name") + "  " + json.getString("phone") + "   " + json.getString("cellphone"));
            activity.invoiceView.setText(response.getString("invoice"));
            json = response.getJSONObject("shopcart");
            HashMap<String, Object> headerItem = new HashMap<>();
            headerItem.put("comname", json.getString("companyName"));
            // The header's "root" and the product's "child" both hold sellRootId, and that equal
            // value is what ties a product to its seller.
            headerItem.put("root", json.getString("sellRootId"));
            PayMyShopCartActivity.goodsList.add(headerItem);
            HashMap<String, Object> childitem = new HashMap<>();
            childitem.put("id", json.getString("id"));
            childitem.put("child", json.getString("sellRootId"));
            childitem.put("unit", json.getString("unit"));
            childitem.put("describe_pay", json.getString("title") + "<br/>价格：" + json.getString("price"));
            childitem.put("buynum", "订购数量：" + json.getString("buyNum"));
            double price;
            try {
                // For example, price "12.5" and buyNum "4" give 50.0 in the total text, while a
                // price or count that is not a number leaves only the unit.
                price = Double.parseDouble(json.getString("price"));
                childitem.put("totalprice", " " + json.getString("unit") + " 总价:" + price * Double.parseDouble(json.getString("buyNum")) + "元");
            } catch (NumberFormatException e) {
                childitem.put("totalprice", " " + json.getString("unit"));
            }
            PayMyShopCartActivity.goodsList.add(childitem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even after a JSON failure, so the list redraws with whatever rows were added
        // before the error.
        activity.adapter.notifyDataSetChanged();
    }
}
