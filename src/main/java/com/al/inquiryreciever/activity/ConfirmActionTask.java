/*
 * Runs one confirm-dialog action (agree, giveup or giveupquote) as a background request and
 * reports the outcome as a toast on the activity. doInBackground builds parameters from the
 * activity's ids, sends them and turns the reply into an integer code. onPostExecute maps that
 * code to statusMessage, refreshes the quote where needed and posts toastRunnable to uiHandler.
 * args must hold the URL first and the action second.
 */
package com.al.inquiryreciever.activity;

import android.content.Context;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmActionTask extends BaseAsyncTask {
    final InquiryRecieverQuoteActivity activity;

    public ConfirmActionTask(InquiryRecieverQuoteActivity recieverQuoteActivity, Context context) {
        super(context, recieverQuoteActivity);
        this.activity = recieverQuoteActivity;
    }

    @Override
    protected Integer doInBackground(String... args) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("inquiryProductId", activity.productId);
        // Every request carries the product id; agree and giveupquote add the dealer inquiry
        // product id, giveup adds the inquiry id, and any other action sends only the product id.
        if (args[1].equals("agree") || args[1].equals("giveupquote")) {
            params.put("dealerInquiryProductId", activity.dealerInquiryProductId
                    + "");
        } else if (args[1].equals("giveup")) {
            params.put("inquiryId", activity.inquiryId + "");
        }
        HttpRequestTask task = new HttpRequestTask(args[0],
                2, params, "task_quote",
                1);
        JSONObject response;
        try {
            response = task.request();
            if (null != response) {
                int isok = response.getInt("isok");
                // A server isok of 1 is rewritten to a per-action success code, e.g. giveup with
                // isok 1 yields 2; other isok values such as 0 or -1 pass through unchanged.
                if (isok == 1) {
                    if (args[1].equals("agree")) {
                        isok = 1;// 同意对方反馈成功
                    }
                    if (args[1].equals("giveup")) {
                        isok = 2;// 放弃报价成功
                    }
                    if (args[1].equals("giveupquote")) {
                        isok = 3;// 放弃求购商反馈成功
                    }
                }
                return isok;
            }
            return -3;// connection error
        } catch (JSONException e) {
            // A reply without an integer isok ends up here as -2.
            e.printStackTrace();
            return -2;// 解析出错
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // Codes 1, 2, 3 and -1 reload the quote through refreshQuote; 0, -2 and -3 only set a
        // message, and any other code leaves statusMessage as it was.
        if (result == 0) {
            activity.statusMessage = "操作失败，服务器出错！";
        } else if (result == 1) {
            activity.refreshQuote();
            activity.statusMessage = "操作成功，您已同意了对方反馈，等待对方合作！";
        } else if (result == 2) {
            activity.refreshQuote();
            activity.statusMessage = "操作成功，您已放弃了对此询盘的报价";
        } else if (result == 3) {
            activity.refreshQuote();
            activity.statusMessage = "操作成功，您已放弃了求购商对此询盘的反馈";
        } else if (result == -1) {
            activity.refreshQuote();
            activity.statusMessage = "操作失败，该询盘产品报价状态已更新！";
        } else if (result == -2) {
            activity.statusMessage = "信息解析错误！";
        } else if (result == -3) {
            activity.statusMessage = "连接错误，请检查您的网络连接";
        }
        // The toast is posted for every result and shows whatever statusMessage holds when it
        // runs.
        InquiryRecieverQuoteActivity.uiHandler.post(activity.toastRunnable);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

}
