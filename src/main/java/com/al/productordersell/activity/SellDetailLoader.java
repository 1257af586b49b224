/*
 * Runnable that fills the order detail screen from the activity's productOrder JSON. It saves the
 * buyer's name, account, id and phone on the activity for other listeners, writes order, address,
 * invoice and price text, and derives a status label from the seller status, buyer status and
 * isAgree flags. A missing key aborts the rest and posts onErrorRunnable with a parse error text.
 */
package com.al.productordersell.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.app.common.util.ActivityClickListener;
import com.app.common.util.TextUtil2;
import com.al.index.usercenter.CompanyCenterActivity;

import org.json.JSONException;

/**
 *参数的加载
 * **/
class SellDetailLoader implements Runnable {
    final ProductOrderSellDetailActivity activity;

    SellDetailLoader(ProductOrderSellDetailActivity outer) {
        activity = outer;
    }

    @Override
    public void run() {
        try {
            // Html.fromHtml turns the company name's markup into plain text, which serves both as
            // the buyer label and as the chat nickname.
            activity.detailText = Html.fromHtml(
                    activity.productOrder.getString("companyName")).toString();
            activity.statusText = activity.productOrder.getString("otherusername");
            // index holds the buyer's root user id; it is reused below as the rootId extra for the
            // company page and by the chat listener as userId.
            activity.index = activity.productOrder.getInt("buyRootUserId");
            activity.extraText = activity.productOrder.getString("phone");

            activity.orderNumView.setText("订单号："
                    + activity.productOrder.getString("indentNo"));
            activity.timeView
                    .setText("下单时间："
                            + activity.productOrder.getString("indenttimes"));
            activity.buyerView.setText("求购商："
                    + activity.detailText);
            Bundle extras = new Bundle();
            // The id is sent as a string, e.g. 1024 becomes "1024".
            extras.putString("rootId", activity.index + "");
            activity.buyerView.setClickable(true);
            activity.buyerView.setOnClickListener(new ActivityClickListener(
                    activity, CompanyCenterActivity.class, extras));

            // The address is three fields joined by ^, e.g. "A^B^C" shows C as the address and A
            // and B on two lines; fewer than three parts makes addressInfo[2] throw
            // ArrayIndexOutOfBoundsException, which is not a JSONException.
            String[] addressInfo = activity.productOrder
                    .getString("recieveaddress").trim().split("\\^");
            activity.addressView.setText(addressInfo[2].trim());
            activity.linkmanPhoneView.setText(addressInfo[0].trim() + "\n"
                    + addressInfo[1].trim());
            // An invoice value of 1 shows 普通发票; every other value shows 增值税专用发票.
            activity.invoiceView
                    .setText("发票类型："
                            + (activity.productOrder.getInt("invoice") == 1 ? "普通发票"
                            : "增值税专用发票"));
            activity.invoiceInfoView.setText("开票资料："
                    + activity.productOrder.getString("invoiceInfo"));

            activity.productNameView.setText(activity.productOrder
                    .getString("productName1"));
            activity.amountView.setText("采购量："
                    + activity.productOrder.getString("amounts")
                    + activity.productOrder.getString("unit"));
            activity.priceView.setText("单价："
                    + activity.productOrder.getString("prices") + "元/"
                    + activity.productOrder.getString("unit"));
            activity.realAmountView.setText("实发量："
                    + activity.productOrder.getString("getNums")
                    + activity.productOrder.getString("unit"));
            activity.totalPriceView.setText("总计："
                    + activity.productOrder.getString("totalPrice")
                    + "元");
            // Tags are stripped and whitespace trimmed; an empty result shows 暂无详情 instead.
            String speic = TextUtil2
                    .stripTags(activity.productOrder.getString("speic"))
                    .trim();
            activity.specificationView.setText(speic.equals("") ? "暂无详情" : speic);
            activity.freightView.setText("运费："
                    + activity.productOrder.getString("freights") + "元");
            // The amount paid is relPrice plus freights as doubles, e.g. 100 and 15 show 115.0元; a
            // non-numeric value throws NumberFormatException.
            activity.realPriceView
                    .setText("实付款："
                            + (Double.parseDouble(activity.productOrder
                            .getString("relPrice")) + Double
                            .parseDouble(activity.productOrder
                                    .getString("freights"))) + "元");

            int sellStatus = activity.productOrder.getInt("status");
            int buyStatus = activity.productOrder.getInt("buyStatus");
            int isAgree = activity.productOrder.getInt("isAgree");
            // The actual amount row starts hidden and is made visible only for seller status 2.
            activity.realAmountLayout.setVisibility(View.GONE);

            // These are separate ifs, not else-if, so a later match overwrites an earlier label,
            // e.g. status 2 with buyStatus -1 ends as 已签收; when none matches, statusView keeps its
            // previous text.
            if (sellStatus == 0 && buyStatus == 0) {
                activity.statusView.setText("待发货");
            }
            if ((sellStatus == -1 || buyStatus == -1)) {
                if (isAgree == 1) {
                    activity.statusView.setText("已撤销");
                } else {
                    activity.statusView.setText("申请撤销中");
                }
            }
            // isAgree 1 picks the agreed label; any other value picks the pending request label.
            if ((sellStatus == -2 || buyStatus == -2)) {
                if (isAgree == 1) {
                    activity.statusView.setText("已完成发货，等待对方收货");
                } else {
                    activity.statusView.setText("申请完成交易中");
                }
            }
            if (sellStatus == 2) {
                activity.statusView.setText("已签收");
                activity.realAmountLayout.setVisibility(View.VISIBLE);
            }
            if (sellStatus == 1) {
                activity.statusView.setText("订单完成，等待对方收货");
            }
        } catch (JSONException e) {
            // Views set before the failing key keep their new values; the message is shown through
            // the static handler.
            activity.errorMessage = "信息解析错误！";
            ProductOrderSellDetailActivity.handler
                    .post(activity.onErrorRunnable);
            e.printStackTrace();
        }
    }

}
