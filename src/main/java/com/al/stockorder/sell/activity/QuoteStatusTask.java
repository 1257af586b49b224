/*
 * Checks the loaded order's status fields in rootInfo, then fills the order header and refreshes
 * the list. Only status 0 or 2 with buystatus 0 keep the screen open, and status 2 also hides the
 * activity's layout; every other combination shows a toast and finishes with result 0.
 */
package com.al.stockorder.sell.activity;

import android.text.Html;
import android.view.View;

class QuoteStatusTask implements Runnable {

    final StockOrderSellQuoteActivity activity;

    QuoteStatusTask(StockOrderSellQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both keys must be present in rootInfo, since the casts unbox to int.
        int status = (Integer) activity.rootInfo.get("status");
        int buyStatus = (Integer) activity.rootInfo.get("buystatus");
        // 检查订单状态
        if (status == -3 || buyStatus == -3) {
            activity.showToast("订单已撤销，不可报价！");
            activity.finishWithResult(0);
        } else if ((status == 0 || status == 1 || status == 2)
                && buyStatus == 0) {
            if (status == 1) {
                activity.showToast("您已经有报价，不可重复报价！");
                activity.finishWithResult(0);
            } else if (status == 2) {
                activity.layout.setVisibility(View.GONE);
            }
        } else if (status == -1 || buyStatus == -1) {
            activity.showToast("订单已关闭，不可报价！");
            activity.finishWithResult(0);
        } else {
            activity.showToast("订单已达成合作，不可报价");
            activity.finishWithResult(0);
        }

        // The header is still filled after finishWithResult, because the code carries on past the
        // status branch; String.valueOf turns a missing value into "null".
        String indentNum = String
                .valueOf(activity.rootInfo.get("indentnum"));
        String buyTime = String
                .valueOf(activity.rootInfo
                        .get("buy_timeStr"));
        String companyName = String
                .valueOf(activity.rootInfo.get("companyName"));
        // The company name is wrapped in a coloured font tag and the whole header is parsed by
        // Html.fromHtml.
        activity.orderInfoView.setText(Html.fromHtml("订单号："
                + indentNum
                + "<br>" + "下单时间：" + buyTime
                + "<br>" + "采购商:"
                + "<font color='#336699' >"
                + companyName + "</font>"));
        activity.adapter.notifyDataSetChanged();
    }
}
