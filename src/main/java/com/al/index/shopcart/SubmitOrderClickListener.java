/*
 * Validates the payment form and submits the order. It requires a company name while that row is
 * shown, then an address id, then invoice text, and it posts the product ids from the shared goods
 * list together with the address. Each failed check shows one toast and stops, so only the first
 * problem in that order is reported. When the company row is visible, it also sends the company
 * name in a second request with empty contact fields.
 */
package com.al.index.shopcart;

import android.view.View;
import android.widget.Toast;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;

class SubmitOrderClickListener implements View.OnClickListener {
    final PayMyShopCartActivity activity;

    SubmitOrderClickListener(PayMyShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty name blocks submission only while its row is visible, which depends on the
        // server's result check.
        if (("".equals(activity.companyView.getText().toString().trim()))
                && ((View) activity.companyView.getParent()).getVisibility() == View.VISIBLE) {
            Toast.makeText(activity.getApplicationContext(), "请填写公司名称", Toast.LENGTH_SHORT).show();
        } else if (activity.addressId == null || "".equals(activity.addressId.trim())) {
            Toast.makeText(activity.getApplicationContext(), "请选择收货地", Toast.LENGTH_SHORT).show();
        } else if ("".equals(activity.invoiceView.getText().toString().trim())) {
            Toast.makeText(activity.getApplicationContext(), "请填写发票信息", Toast.LENGTH_SHORT).show();
        } else {
            // Only child rows (no "root") give ids, each prefixed by a comma. substring(1) drops
            // the first, e.g. ",3,7" becomes "3,7". With no child, nothing is submitted.
            StringBuilder shopIds = new StringBuilder();
            for (HashMap<String, Object> hm : PayMyShopCartActivity.goodsList) {
                if (hm.get("root") == null) {
                    shopIds.append(",").append(hm.get("id").toString());
                }
            }
            if (shopIds.length() == 0) {
                Toast.makeText(activity.getApplicationContext(), "购物车中没有商品", Toast.LENGTH_SHORT).show();
                return;
            }
            // params belongs to the screen, so these two keys are overwritten on each submit and
            // any other keys already in it remain.
            activity.params.put("shopIds", shopIds.substring(1));
            activity.params.put("address", activity.addressId);
            // The request is queued on the thread pool, so the company request below starts
            // without waiting for the order reply.
            ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
                    + "android_shopcart/shopsubmitShopCart.htmls", 2,
                    activity.params, "p_014", 1, activity, activity.handler, activity));
            if (((View) activity.companyView.getParent()).getVisibility() == View.VISIBLE) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("companyName", activity.companyView.getText().toString());
                params.put("linkMan", "");
                params.put("linkNum", "");
                // This request is built without the screen or its handler, and this listener reads
                // no reply from it.
                ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_index/globaladdCompanyInfo.htmls",
                        2, params, "addcompany", 1));
            }
        }
    }
}
