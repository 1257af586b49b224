/*
 * Background task that posts an order state change for one row of a ProductOrderSellAdapter, then
 * updates the list on the UI thread. execute takes three strings: endpoint URL, row index and
 * action keyword. doInBackground reads the order id at that index from owner.orders, sends it as
 * productOrderId, and turns the server's isok value into a result code. onPostExecute copies the
 * row index to owner.position and then acts on the code: it removes the row, rewrites its three
 * status values, or reloads the list, and shows a message through the activity.
 */
package com.al.productordersell.adapter;

import android.content.Context;

import com.al.widget.LoadingDialog;
import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;
import com.al.productordersell.activity.ProductOrderSellActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SellOrderStatusTask extends BaseAsyncTask {
    final ProductOrderSellAdapter owner;
    private int position;

    public SellOrderStatusTask(ProductOrderSellAdapter outer, Context context) {
        // The owner's context is cast to LoadingDialog here, and the context used by showMessage
        // and onPostExecute is cast to ProductOrderSellActivity. A context that is not both throws
        // ClassCastException.
        super(context, (LoadingDialog) outer.context);
        owner = outer;
    }

    private void showMessage(String message) {
        ((ProductOrderSellActivity) context).showError(message);
    }

    @Override
    protected Integer doInBackground(String... params) {
        // -2 is the parse-error code, and it is kept when the response has no integer isok.
        int i = -2;

        Map<String, String> data = new HashMap<String, String>();
        // params[1] must parse as an int index inside owner.orders; otherwise parseInt or get
        // throws before any request is made.
        Map<String, String> m = (Map<String, String>) owner.orders.get(Integer.parseInt(params[1]));
        position = Integer.parseInt(params[1]);
        data.put("productOrderId", m.get("id"));

        HttpRequestTask httpRequestTask = new HttpRequestTask(params[0], 2, data, "jany", 1);

        try {

            JSONObject result = httpRequestTask.request();
            i = result.getInt("isok");
            // on success, map the action to the result code handled in onPostExecute
            if (i == 1) {
                // Example: action "refuse" with isok 1 gives code 2, which onPostExecute turns
                // into updateOrderStatus(row, "0", "-1", "-1"). An action that matches no keyword
                // leaves code 1 and is handled like agree.
                if (params[2].equals("agree")) {
                    i = 1;
                }

                if (params[2].equals("refuse")) {
                    i = 2;
                }

                if (params[2].equals("repeat")) {
                    i = 3;
                }

                if (params[2].equals("cancel")) {
                    i = 4;
                }

                if (params[2].equals("agreeend")) {
                    i = 7;
                }

                if (params[2].equals("refuseend")) {
                    i = 8;
                }

                if (params[2].equals("repeatend")) {
                    i = 9;
                }

                if (params[2].equals("cancelend")) {
                    i = 10;
                }

                if (params[2].equals("end")) {
                    i = 5;
                }

                if (params[2].equals("finish")) {
                    i = 6;
                }
            }
        } catch (JSONException e) {
            i = -2;
            e.printStackTrace();
        }
        // Any isok other than 1 is returned unchanged, so server codes such as 0, -1 or -6 reach
        // onPostExecute directly.
        return i;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // owner.position is set before the branches read it, because every removal and status
        // update below is addressed by this row index.
        owner.position = position;

        if (result == 0) {
            showMessage("操作失败，服务器出错！");
        } else if (result == 1) {
            ((ProductOrderSellActivity) context).removeOrder(owner.position);
            showMessage("您同意了对方的撤销订单申请！");
        } else if (result == 2) {
            ((ProductOrderSellActivity) context).updateOrderStatus(owner.position, "0", "-1", "-1");
            showMessage("您拒绝了对方的撤销订单申请！");
        } else if (result == 3) {
            ((ProductOrderSellActivity) context).updateOrderStatus(owner.position, "-1", "0", "0");
            showMessage("您已重新提交撤单申请！");
        } else if (result == 4) {
            ((ProductOrderSellActivity) context).updateOrderStatus(owner.position, "0", "0", "0");
            showMessage("您取消了撤销订单申请");
        } else

        if (result == 7) {
            ((ProductOrderSellActivity) context).removeOrder(owner.position);
            showMessage("您同意了对方的结束交易申请！");
        } else if (result == -6) {
            ((ProductOrderSellActivity) context).updateOrderStatus(owner.position, "0", "-2", "1");
            showMessage("您同意了对方的结束交易申请！");
        } else if (result == 8) {
            ((ProductOrderSellActivity) context).updateOrderStatus(owner.position, "0", "-2", "-1");
            showMessage("您拒绝了对方的结束交易申请！");
        } else if (result == 9) {
            ((ProductOrderSellActivity) context).updateOrderStatus(owner.position, "-2", "0", "0");
            showMessage("您已重复申请结束交易！");
        } else if (result == 10) {
            ((ProductOrderSellActivity) context).updateOrderStatus(owner.position, "0", "0", "0");
            showMessage("您取消了结束交易申请！");
        } else if (result == 5) {
            ((ProductOrderSellActivity) context).updateOrderStatus(owner.position, "-2", "0", "0");
            showMessage("申请结束交易成功！");
        } else if (result == 6) {
            ((ProductOrderSellActivity) context).updateOrderStatus(owner.position, "1", "0", "0");
            showMessage("完成发货成功！");
        } else if (result == -1) {
            ((ProductOrderSellActivity) context).setCurrentPage(0);
            ((ProductOrderSellActivity) context).loadOrders("getsellorderlist");

            showMessage("操作失败，该订单状态已更新！");
        } else if (result == -2) {
            showMessage("信息解析错误！");
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

}
