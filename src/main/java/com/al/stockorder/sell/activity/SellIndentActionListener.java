/*
 * Handles taps on the seller detail action buttons by view id. The quote buttons open a quote
 * screen with the root indent id and from=seller. Revoke, close, refuse and agree ask for
 * confirmation, passing an endpoint under AppConfig.baseUrl, the indent id as text and an action
 * code. An unmatched id does nothing.
 */
package com.al.stockorder.sell.activity;

import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;

class SellIndentActionListener implements View.OnClickListener {
  private final int rootIndentId;
  private final int indentId;
  final StockOrderSellDetailActivity activity;

  SellIndentActionListener(StockOrderSellDetailActivity activity, int rootId, int indentId) {
    this.activity = activity;
    this.rootIndentId = rootId;
    this.indentId = indentId;
  }

  public void onClick(View v) {
    Bundle params = new Bundle();
    // The bundle is built on every tap, but only the two screen-opening cases use it.
    params.putInt("rootindentid", rootIndentId);
    params.putString("from", "seller");
    switch (v.getId()) {

      case R.id.sendquote:
        activity.openActivity(params, StockOrderSellQuoteActivity.class);
        break;

      // Both look buttons open the same screen, and the bundle does not record which one was
      // pressed.
      case R.id.lookbuyquote:
      case R.id.lookmyquote:
        activity.openActivity(params, StockOrderSellLookQuoteActivity.class);
        break;

      case R.id.revoke:
        activity.showConfirmDialog(
            AppConfig.baseUrl + "android_stockorder/revokeSellIndent.htmls", indentId + "",
            "revoke", "确定申请撤销此订单？");
        break;

      case R.id.close:
        activity.showConfirmDialog(
            AppConfig.baseUrl + "android_stockorder/closeRootSellIndent.htmls", indentId + "",
            "closeroot", "确定关闭此订单？");
        break;

      case R.id.refuse:
        activity.showConfirmDialog(
            AppConfig.baseUrl + "android_stockorder/refuseRevokeSellIndent.htmls", indentId + "",
            "refuserevoke", "确定拒绝撤销此订单？");
        break;

      case R.id.agree:
        activity.showConfirmDialog(
            AppConfig.baseUrl + "android_stockorder/agreeRevokeSellIndent.htmls", indentId + "",
            "agreerevoke", "确定同意撤销此订单？");
        break;
    }
  }
}
