/*
 * Runnable that lays out the stock item screen from productOrder. It resets buttons and tips,
 * fills product and quantity text, and stores the unit and order id on the activity. It then picks
 * a status text and whether the actions are allowed from status, buyStatus, isAgree and the
 * shipped amounts. Next it either posts an empty message or binds the pending and sent lists to
 * StockItemAdapters, and in every case attaches one SellStockActionListener to all four buttons.
 * Parse errors post onErrorShown with a message and skip the rest of their block.
 */
package com.al.productordersell.activity;

import android.view.View;

import com.al.productordersell.adapter.StockItemAdapter;

import org.json.JSONException;

/**
 * 库存发货的功能显示
 * **/
class SellStockItemLoader implements Runnable {
    final ProductOrderSellStockItemActivity activity;

    SellStockItemLoader(ProductOrderSellStockItemActivity outer) {
        activity = outer;
    }

    @Override
    public void run() {
        try {
            // Controls start hidden or disabled; only the last status branch below enables the
            // three action buttons again, so a parse error leaves them off.
            activity.toStockTipView.setVisibility(View.GONE);
            activity.endButton.setVisibility(View.GONE);
            activity.statusView.setText("");
            activity.addButton.setEnabled(false);
            activity.sendButton.setEnabled(false);
            activity.toVanButton.setEnabled(false);

            // speic is read with get and toString and only literal span tags are removed, e.g.
            // "<span>10mm</span>" is appended directly after the product name as 10mm.
            activity.productInfoView.setText("产品："
                    + activity.productOrder.getString("productName1")
                    + activity.productOrder
                    .get("speic")
                    .toString()
                    .replace("<span>", "")
                    .replace(
                            "</span>",
                            ""));
            activity.unit = activity.productOrder
                    .getString("unit");
            activity.amountView.setText("采购量："
                    + activity.productOrder.getString("amounts")
                    + activity.unit);
            // outNums feeds both the 已发货 and the 已发货量 views.
            activity.outAmountView.setText("已发货："
                    + activity.productOrder.getString("outNums")
                    + activity.unit);
            activity.totalAmountView.setText("未发货量："
                    + activity.productOrder
                    .getString("havings") + activity.unit);
            activity.totalSendView.setText("已发货量："
                    + activity.productOrder
                    .getString("outNums") + activity.unit);

            // The numeric id is stored as a string, e.g. 57 becomes "57", and the action listener
            // hands it to each dialog.
            activity.orderId = activity.productOrder
                    .getInt("id") + "";
            int sellStatus = activity.productOrder
                    .getInt("status");
            int buyStatus = activity.productOrder
                    .getInt("buyStatus");
            int isAgree = activity.productOrder
                    .getInt("isAgree");
            // Branches run in order: a revoke on either side wins over completion, then seller
            // status 1 and 2; any other state, such as 0, allows the actions.
            if (sellStatus == -1 || buyStatus == -1) {
                activity.statusView
                        .setText("订单处于撤销中或已撤销！");
            } else if (sellStatus == -2 || buyStatus == -2) {
                if (isAgree == 1) {
                    activity.statusView
                            .setText("已完成发货，等待对方收货！");
                } else {
                    activity.statusView
                            .setText("申请完成交易中！");
                }
            } else if (sellStatus == 1) {
                activity.statusView
                        .setText("已完成发货,等待对方收货！");
                // The stock tip shows only while havings, the unshipped amount, is above zero.
                if (Double.parseDouble(activity.productOrder.getString("havings").toString()) > 0) {
                    activity.toStockTipView.setVisibility(View.VISIBLE);
                }
            } else if (sellStatus == 2) {
                activity.statusView.setText("交易已完成！");
                if (Double.parseDouble(activity.productOrder.getString("havings").toString()) > 0) {
                    activity.toStockTipView.setVisibility(View.VISIBLE);
                }
            } else {
                // End shipping appears once the shipped amount reaches the ordered amount, e.g.
                // outNums 100 against amounts 100 shows it, while 99 does not.
                if (Double
                        .parseDouble(activity.productOrder
                                .getString("outNums")) >= Double
                        .parseDouble(activity.productOrder
                                .getString("amounts"))) {
                    activity.endButton.setVisibility(View.VISIBLE);
                }
                activity.addButton.setEnabled(true);
                activity.sendButton.setEnabled(true);
                activity.toVanButton.setEnabled(true);
            }
        } catch (JSONException e) {
            activity.message = "信息解析错误！";
            ProductOrderSellStockItemActivity.handler
                    .post(activity.onErrorShown);
            e.printStackTrace();
        }

        // This block runs even after a parse error above; when both lists are empty it posts a
        // message and binds no adapters.
        if (activity.pendingList.size() <= 0
                && activity.sentList.size() <= 0) {
            activity.message = "暂无库存与发货记录！";
            ProductOrderSellStockItemActivity.handler
                    .post(activity.onErrorShown);
        } else {
            // Each empty list shows its own empty marker while the other list is still bound.
            if (activity.pendingList.size() <= 0) {
                activity.isHaveStockView
                        .setVisibility(View.VISIBLE);
            } else {
                activity.isHaveStockView
                        .setVisibility(View.GONE);
            }
            if (activity.sentList.size() <= 0) {
                activity.isHaveSendView
                        .setVisibility(View.VISIBLE);
            } else {
                activity.isHaveSendView
                        .setVisibility(View.GONE);
            }

            try {

                // Both adapters share the order's unit; reading it again here can throw, so this
                // step has its own catch.
                activity.stockAdapter = new StockItemAdapter(
                        activity, activity.pendingList,
                        activity.inflater,
                        activity.productOrder
                                .getString("unit"));
                activity.sendAdapter = new StockItemAdapter(
                        activity, activity.sentList,
                        activity.inflater,
                        activity.productOrder
                                .getString("unit"));
                activity.stockListView
                        .setAdapter(activity.stockAdapter);
                activity.sendListView
                        .setAdapter(activity.sendAdapter);
            } catch (JSONException e) {
                activity.message = "信息解析错误！";
                ProductOrderSellStockItemActivity.handler
                        .post(activity.onErrorShown);
                e.printStackTrace();
            }
        }

        // One listener serves all four buttons and is attached in every case, even after a parse
        // error.
        SellStockActionListener listener = new SellStockActionListener(this);
        activity.addButton.setOnClickListener(listener);
        activity.endButton.setOnClickListener(listener);
        activity.sendButton.setOnClickListener(listener);
        activity.toVanButton.setOnClickListener(listener);
    }

}
