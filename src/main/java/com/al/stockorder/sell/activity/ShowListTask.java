/*
 * Builds a new SellOrderAdapter over the activity's indents and installs it on the order list. The
 * status id kept on statusText is passed to the adapter, and the list is reset to full opacity
 * before status 5 dims it, so dimming never carries over to another tab.
 */
package com.al.stockorder.sell.activity;

import com.al.stockorder.sell.adapter.SellOrderAdapter;

/**
 * 执行适配器展示订单列表<br>
 */
class ShowListTask implements Runnable {

    final StockOrderSellActivity activity;

    ShowListTask(StockOrderSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // statusText's view id holds the selected tab's id, written by TabItemClickListener.
        int orderStatus = activity.statusText.getId();
        activity.orderList.setAlpha(1);
        // 设置对列表的外观影响
        if (orderStatus == 5) {
            activity.orderList.setAlpha(0.5f);
        }
        // 数据加入适配器
        activity.listAdapter = new SellOrderAdapter(activity,
                activity.inflater, activity.indents, orderStatus,
                StockOrderSellActivity.handler, activity);
        activity.orderList.setAdapter(activity.listAdapter);
    }
}
