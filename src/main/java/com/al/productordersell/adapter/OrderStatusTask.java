/*
 * Sends one action on a selling order to the server in the background, then updates the order list
 * on the UI thread and shows a message. doInBackground expects three params: the request URL, the
 * row position as a decimal string, and an action word. It reads the order id for that row from
 * the shared adapter's orders list and sends it as productOrderId. The server's isok value, or an
 * action code when isok is 1, becomes the result. onPostExecute writes the position to the
 * adapter's selectedPosition, then removes or updates that row through the activity held by the
 * base class, which must be a ProductOrderSellActivity.
 */
package com.al.productordersell.adapter;

import android.content.Context;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;
import com.al.productordersell.activity.ProductOrderSellActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class OrderStatusTask extends BaseAsyncTask {
    /**
     * Shared adapter: its orders list supplies the order id, its refresher goes to the base
     * constructor, and its selectedPosition is overwritten when the task finishes.
     */
    final SendingOrderAdapter state;
    private int position;

    public OrderStatusTask(SendingOrderAdapter state, Context context) {
        super(context, state.refresher);
        this.state = state;
    }

    private void showMessage(String msg) {
        ((ProductOrderSellActivity) activity).showError(msg);
    }

    @Override
    protected Integer doInBackground(String... params) {
        // The position is kept on this task and copied to the shared adapter in onPostExecute, so
        // the same row is updated even if another task starts meanwhile.
        position = Integer.parseInt(params[1]);
        Map<String, String> httpParams = new HashMap<String, String>();
        // 传递 订单ID orderid
        httpParams.put("productOrderId", (String) ((Map) state.orders.get(Integer.parseInt(params[1])))
                .get("id"));
        // 创建HTTPRequest 设置请求URL 请求方式 请求参数
        HttpRequestTask r = new HttpRequestTask(params[0],
                2, httpParams, "jany",
                1);
        // 发送请求，获取json对象
        int result;
        JSONObject json;
        try {
            json = r.request();
            if (json != null) {
                // The raw isok value is kept unless it is 1, so a value such as -1 or -6 reaches
                // onPostExecute unchanged whatever the action. With isok 1, "refuse" gives 2 and
                // "finish" gives 6, while an action outside the six words leaves 1.
                result = json.getInt("isok");
                if (result == 1) {
                    if (params[2].equals("agree")) {
                        result = 1;
                    }
                    if (params[2].equals("refuse")) {
                        result = 2;
                    }
                    if (params[2].equals("repeat")) {
                        result = 3;
                    }
                    if (params[2].equals("cancel")) {
                        result = 4;
                    }
                    if (params[2].equals("end")) {
                        result = 5;
                    }
                    if (params[2].equals("finish")) {
                        result = 6;
                    }
                }
            } else {
                // A null response is reported as a connection error.
                result = -3;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing or non-integer isok is reported as a parse error.
            result = -2;
        }

        return result;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // Set before the branches because removeOrder and updateOrderStatus read the row from
        // selectedPosition.
        state.selectedPosition = position;
        if (result == 0) {
            showMessage("操作失败，服务器出错！");
        } else if (result == 1) {
            ((ProductOrderSellActivity) activity).removeOrder(state.selectedPosition);
            showMessage("您同意了对方的结束交易申请！");
        } else if (result == -6) {
            ((ProductOrderSellActivity) activity).updateOrderStatus(
                    state.selectedPosition, "0", "-2", "1");
            showMessage("您同意了对方的结束交易申请！");
        } else if (result == 2) {
            ((ProductOrderSellActivity) activity).updateOrderStatus(
                    state.selectedPosition, "0", "-2", "-1");
            showMessage("您拒绝了对方的结束交易申请！");
        } else if (result == 3) {
            ((ProductOrderSellActivity) activity).updateOrderStatus(
                    state.selectedPosition, "-2", "0", "0");
            showMessage("您已重复申请结束交易！");
        } else if (result == 4) {
            ((ProductOrderSellActivity) activity).updateOrderStatus(
                    state.selectedPosition, "0", "0", "0");
            showMessage("您取消了结束交易申请！");
        } else if (result == 5) {
            ((ProductOrderSellActivity) activity).updateOrderStatus(
                    state.selectedPosition, "-2", "0", "0");
            showMessage("申请结束交易成功！");
        } else if (result == 6) {
            ((ProductOrderSellActivity) activity).updateOrderStatus(
                    state.selectedPosition, "1", "0", "0");
            showMessage("完成发货成功！");
        } else if (result == -1) {
            ((ProductOrderSellActivity) activity).setCurrentPage(0);
            ((ProductOrderSellActivity) activity).loadOrders("getsellorderlist");
            showMessage("操作失败，该订单状态已更新！");
        } else if (result == -2) {
            showMessage("信息解析错误！");
        } else if (result == -3) {
            showMessage("连接错误，请检查您的网络连接");
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
