/*
 * Shared click handler for the action buttons of one SendingOrderAdapter row. It maps the tapped
 * button's view id to a server endpoint under AppConfig.baseUrl, an action keyword and a
 * confirmation prompt. It then asks the adapter to show a confirm dialog carrying them, so nothing
 * is sent until the user confirms.
 */
package com.al.productordersell.adapter;

import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;

class OrderActionListener implements View.OnClickListener {
    final SendingOrderAdapter adapter;
    private final int i;

    OrderActionListener(SendingOrderAdapter sendingOrderAdapter, int position) {
        adapter = sendingOrderAdapter;
        i = position;
    }

    @Override
    public void onClick(View v) {
        // The row index travels as a string. For example, tapping finishorder in row 3 calls
        // showConfirmDialog with the finishStock endpoint, "3" and "finish". An id that matches no
        // case does nothing.
        switch (v.getId()) {

            case R.id.agree: {
                adapter.showConfirmDialog(AppConfig.baseUrl + "android_productorder_s/agreeEndOrder.htmls", i + "", "agree", "确定同意结束交易?");
                break;
            }

            case R.id.refuse: {
                adapter.showConfirmDialog(AppConfig.baseUrl + "android_productorder_s/refuseEndOrder.htmls", i + "", "refuse", "确定拒绝结束交易?");
                break;
            }

            case R.id.endorder: {
                adapter.showConfirmDialog(AppConfig.baseUrl + "android_productorder_s/endOrder.htmls", i + "", "end", "确定申请结束交易?");
                break;
            }

            case R.id.cancelend: {
                adapter.showConfirmDialog(AppConfig.baseUrl + "android_productorder_s/cancelEndOrder.htmls", i + "", "cancel", "确定取消申请结束交易?");
                break;
            }
            case R.id.reendorder: {
                adapter.showConfirmDialog(AppConfig.baseUrl + "android_productorder_s/endOrderAgain.htmls", i + "", "repeat", "确定重新申请结束交易?");
                break;
            }
            case R.id.finishorder: {
                adapter.showConfirmDialog(AppConfig.baseUrl + "android_productorder_s/finishStock.htmls", i + "", "finish", "确定完成发货?");
                break;
            }
        }
    }
}
