/*
 * Applies a loaded order detail to the seller's order screen. It appends the item list to the
 * activity's orderList and copies buyer fields out of indentDetail. It then picks the status
 * labels and visible action buttons from the order status and buyer status codes. Everything is
 * read from and written to activity fields, so indentDetail must be filled before run executes. It
 * ends by handing both codes to the product adapter and refreshing it, so the item rows are
 * redrawn with the same state.
 */
package com.al.stockorder.sell.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.app.common.util.ActivityClickListener;
import com.al.index.usercenter.CompanyCenterActivity;

import java.util.List;
import java.util.Map;

class DetailRefreshRunnable implements Runnable {
  final StockOrderSellDetailActivity activity;
  final List slist;

  DetailRefreshRunnable(StockOrderSellDetailActivity activity, List slist) {
    this.activity = activity;
    this.slist = slist;
  }

  public void run() {
    // Appends rather than replaces; the shipping summary below scans the whole orderList,
    // including anything already in it.
    activity.orderList.addAll(slist);
    // The company name may contain HTML; it is rendered through Html and flattened back to plain
    // text for the buyer label.
    String buyMain = Html.fromHtml(activity.indentDetail.get("companyName").toString()).toString();

    activity.memo = buyMain;
    activity.remark = activity.indentDetail.get("otherusername").toString();
    // Must be a decimal integer string or parseInt throws NumberFormatException; it later becomes
    // the rootId for the company page.
    activity.tempIndex = Integer.parseInt(activity.indentDetail.get("buy_rootuserid").toString());
    activity.extra = activity.indentDetail.get("phone").toString();

    // These three entries must be boxed Integers or the casts throw ClassCastException. An
    // isremind above zero swaps the unshipped text for the reminder message.
    int templateStatus = ((Integer) activity.indentDetail.get("status")).intValue();
    int tempStatus = ((Integer) activity.indentDetail.get("buystatus")).intValue();
    activity.selectedIndex = ((Integer) activity.indentDetail.get("isremind")).intValue();

    // All optional controls are hidden and the detail text is cleared first, so each branch below
    // only turns on what its state needs.
    activity.buttonLayout.setVisibility(View.GONE);
    activity.statusDetail.setText("");
    activity.sendQuoteButton.setVisibility(View.GONE);
    activity.lookBuyQuoteButton.setVisibility(View.GONE);
    activity.lookMyQuoteButton.setVisibility(View.GONE);
    activity.closeView.setVisibility(View.GONE);
    activity.revokeView.setVisibility(View.GONE);
    activity.refuseButton.setVisibility(View.GONE);
    activity.agreeButton.setVisibility(View.GONE);

    // A -3 in either code wins over every other combination and shows no buttons.
    if ((templateStatus == -3) || (tempStatus == -3)) {
      activity.statusView.setText("已撤销");
      activity.buttonLayout.setVisibility(View.GONE);
    } else if ((templateStatus == -1) || (tempStatus == -1)) {
      activity.statusView.setText("已撤销");

      // A -1 on the buyer side alone still offers close; a -1 in the order status hides all
      // buttons.
      if (templateStatus == -1) {
        activity.buttonLayout.setVisibility(View.GONE);
      } else {
        activity.buttonLayout.setVisibility(View.VISIBLE);
        activity.closeView.setVisibility(View.VISIBLE);
        activity.bindClick(activity.closeView, activity.rootIndentId, 0);
      }
    } else if (((templateStatus == 0) || (templateStatus == 1) || (templateStatus == 2))
        && (tempStatus == 0)) {
      // States 0, 1 and 2 with buyer status 0 all offer close, plus one button each: 0 send quote,
      // 1 view my quote, 2 view buyer quote.
      activity.buttonLayout.setVisibility(View.VISIBLE);
      activity.closeView.setVisibility(View.VISIBLE);
      activity.bindClick(activity.closeView, activity.rootIndentId, 0);
      if (templateStatus == 0) {
        activity.statusView.setText("新采购单");
        activity.sendQuoteButton.setVisibility(View.VISIBLE);
        activity.bindClick(activity.sendQuoteButton, activity.rootIndentId, 0);
      } else if (templateStatus == 1) {
        activity.statusView.setText("议价中");
        activity.lookMyQuoteButton.setVisibility(View.VISIBLE);
        activity.bindClick(activity.lookMyQuoteButton, activity.rootIndentId, 0);
      } else if (templateStatus == 2) {
        activity.statusView.setText("议价中");
        activity.lookBuyQuoteButton.setVisibility(View.VISIBLE);
        activity.bindClick(activity.lookBuyQuoteButton, activity.rootIndentId, 0);
      }
    } else {
      // Every remaining combination gets this heading; only the three sub-cases below add text or
      // buttons.
      activity.statusView.setText("已和作采购单发货");
      activity.buttonLayout.setVisibility(View.VISIBLE);
      if ((templateStatus == 3) && ((tempStatus == 0) || (tempStatus == 3))) {
        // Summarise the shipping state of all items in the order
        boolean anyShipped = false;
        boolean anyUnshipped = false;
        boolean anyInTransit = false;
        // Example: sellstatus 1 and 0 set anyShipped and anyUnshipped, so the text depends on the
        // reminder flag. Values 1 and 2 give the shipped-complete heading, and 2 and 2 give the
        // signed heading. An empty list shows not shipped with revoke.
        for (Map map : (List<Map>) activity.orderList) {
          if ((map.get("sellstatus").toString().equals("1"))
              || (map.get("sellstatus").toString().equals("2"))) {
            anyShipped = true;
          }
          if ((map.get("sellstatus").toString().equals("0")) || (map.get("sellstatus").toString().equals("3"))) {
            anyUnshipped = true;
          }
          if (map.get("sellstatus").toString().equals("1")) {
            anyInTransit = true;
          }
        }
        if (!anyShipped) {
          if (activity.selectedIndex > 0)
            activity.statusDetail.setText("采购商提醒您发货！");
          else {
            activity.statusDetail.setText("未发货");
          }

          activity.revokeView.setVisibility(View.VISIBLE);
          activity.bindClick(activity.revokeView, activity.rootIndentId, 0);
        } else if (!anyUnshipped) {
          if (anyInTransit) {
            activity.statusView.setText("发货完成");
            activity.statusDetail.setText("等待采购商收货！");
          }
          else {
            activity.statusView.setText("已签收");
          }
        } else if (activity.selectedIndex > 0)
          activity.statusDetail.setText("采购商提醒您发货！");
        else {
          activity.statusDetail.setText("部分发货！");
        }
      }
      else if ((templateStatus == 3) && (tempStatus == -2)) {
        // The buyer asked to revoke an order in state 3, so the seller is offered refuse and
        // agree.
        activity.statusDetail.setText("采购方申请撤单");
        activity.refuseButton.setVisibility(View.VISIBLE);
        activity.agreeButton.setVisibility(View.VISIBLE);
        activity.bindClick(activity.refuseButton, activity.rootIndentId, 0);
        activity.bindClick(activity.agreeButton, activity.rootIndentId, 0);
      }
      else if ((templateStatus == -2) && ((tempStatus == 0) || (tempStatus == 3))) {
        activity.statusDetail.setText("您已申请撤单，正在处理中");
      }
    }

    activity.timeView.setText(activity.indentDetail.get("buy_timeStr").toString());
    activity.orderNumView.setText(activity.indentDetail.get("indentnum").toString());
    activity.buyerView.setText(activity.memo);

    Bundle data = new Bundle();
    data.putString("rootId", activity.tempIndex+"");
    activity.buyerView.setClickable(true);
    activity.buyerView.setOnClickListener(new ActivityClickListener(activity, CompanyCenterActivity.class, data));

    activity.realPriceView.setText(Html.fromHtml(activity.indentDetail.get("totalPrice").toString() + "元"));
    activity.freightView.setText(activity.indentDetail.get("freight").toString() + "元");
    activity.addressView.setText(Html.fromHtml(activity.indentDetail.get("shopAddress").toString()));
    activity.invoiceView.setText(activity.indentDetail.get("invoice").toString());

    // The adapter's getView chooses row buttons from these two codes, so they must be set before
    // the refresh.
    activity.productAdapter.setStatus(templateStatus, tempStatus);
    activity.productAdapter.notifyDataSetChanged();
  }
}
