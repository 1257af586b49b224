/*
 * Validates the quote form and sends it. The overall total must not be blank, and every quote item
 * needs both a price and a total in the activity's rootIndentIdText, with a unit price above 0 and
 * below 10000000. Passing items are joined into comma-separated price, id and total strings, which
 * go with the root order id, freight and out time to sellsendQuote on the thread pool under the
 * flag "quoteflag"; otherwise a toast names the failed check.
 */
package com.al.stockorder.sell.activity;

import android.view.View;
import android.widget.Toast;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 监听物品列表的提交按钮<br>
 */
class QuoteSubmitListener implements View.OnClickListener {

    final StockOrderSellQuoteActivity activity;

    QuoteSubmitListener(StockOrderSellQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 表示提交前验证的结果
        int flag = 0;
        if (activity.totalPriceEdit.getText().toString().trim().equals("")) {
            flag = 1;
        }
        StringBuilder price = new StringBuilder();
        StringBuilder indentIds = new StringBuilder();
        StringBuilder totalPrices = new StringBuilder();
        // A later failing item overwrites the flag and a passing one never resets it, so a first
        // item missing its total and a second priced at 0 leave flag 3.
        for (Map item : (List<Map>) activity.quoteList) {
            if (activity.rootIndentIdText.get(item.get("id") + "price") == null
                    || activity.rootIndentIdText.get(item.get("id") + "total") == null) {
                flag = 2;
            } else if ((Double) activity.rootIndentIdText.get(item.get("id") + "price") <= 0
                    || (Double) activity.rootIndentIdText
                            .get(item.get("id") + "price") >= 10000000) {
                // Only the unit price is range-checked; the total just has to be present.
                flag = 3;
            } else {
                // Doubles are appended with trailing commas: prices 2.5 and 3.0 build "2.5,3.0,".
                price.append(activity.rootIndentIdText
                        .get(item.get("id") + "price")
                        + ",");
                indentIds.append(item.get("id") + ",");
                totalPrices
                        .append(activity.rootIndentIdText.get(item.get("id")
                                + "total") + ",");
            }
        }
        if (flag == 0) {
            String allPrice = price.toString();
            String allIds = indentIds.toString();
            String allTotal = totalPrices.toString();
            // The last comma is removed, giving "2.5,3.0"; the length checks keep an empty quote
            // list from failing here.
            if (allPrice.length() > 0) {
                allPrice = allPrice.substring(0, allPrice.length() - 1);
            }
            if (allIds.length() > 0) {
                allIds = allIds.substring(0, allIds.length() - 1);
            }
            if (allTotal.length() > 0) {
                allTotal = allTotal.substring(0, allTotal.length() - 1);
            }
            String transPrice = activity.transPriceEdit.getText().toString()
                    .trim();
            // A blank freight is sent as "0".
            if (transPrice.equals("")) {
                transPrice = "0";
            }
            Map jsonRoot = new HashMap();
            jsonRoot.put("price", allPrice);
            jsonRoot.put("totalprices", allTotal);
            jsonRoot.put("indentIds", allIds);
            jsonRoot.put("rootIndentId", activity.rootInfo.get("id").toString());
            jsonRoot.put("freight", transPrice);
            // The out time is sent as typed, without any check.
            jsonRoot.put("outTime", activity.timeEdit.getText().toString());
            // 正在提交
            ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
                    + "android_stockorder/sellsendQuote.htmls",
                    2, jsonRoot, "quoteflag",
                    1, activity,
                    StockOrderSellQuoteActivity.handler, activity));
        } else if (flag == 1) {
            Toast.makeText(activity.getApplicationContext(), "产品总额没有设置",
                    Toast.LENGTH_SHORT).show();
        } else if (flag == 2) {
            Toast.makeText(activity.getApplicationContext(), "价格信息不完善！",
                    Toast.LENGTH_SHORT).show();
        } else if (flag == 3) {
            Toast.makeText(activity.getApplicationContext(), "产品单价需大于0小于1千万",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
