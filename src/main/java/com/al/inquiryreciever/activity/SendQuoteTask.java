/*
 * Sends the price entered in the quote dialog as a new, edited or resent quote in the background
 * and toasts the outcome. doInBackground collects ids from the activity according to the action,
 * reads freight and unit price from the dialog inputs, stores the reply in activity.response and
 * returns the server's isok or a negative error code. onPostExecute shows a message per code and
 * reloads the quote for some of them. args must hold the URL first and the action second.
 */
package com.al.inquiryreciever.activity;

import android.content.Context;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class SendQuoteTask extends BaseAsyncTask {
    final InquiryRecieverQuoteActivity activity;

    public SendQuoteTask(InquiryRecieverQuoteActivity recieverQuoteActivity, Context context) {
        super(context, recieverQuoteActivity);
        this.activity = recieverQuoteActivity;
    }

    @Override
    protected Integer doInBackground(String... args) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("inquiryProductId", activity.productId);
        // sendquote adds the inquiry id, editquote the quote id, resendquote all three ids; any
        // other action sends only the product id and prices.
        if (args[1].equals("sendquote")) {
            params.put("inquiryId", activity.inquiryId + "");
        } else if (args[1].equals("editquote")) {
            params.put("quoteId", activity.quoteId + "");
        } else if (args[1].equals("resendquote")) {
            params.put("quoteId", activity.quoteId + "");
            params.put("inquiryId", activity.inquiryId + "");
            params.put("dealerInquiryProductId", activity.dealerInquiryProductId
                    + "");
        }
        String freight = activity.freightInput.getText().toString();
        String unitPrice = activity.unitPriceInput.getText().toString();
        // Empty freight or a lone dot becomes 0 and an empty unit price becomes 0, e.g. freight
        // "." is sent as "0"; the total price field is not sent.
        freight = freight.equals("") || freight.equals(".") ? "0" : freight;
        unitPrice = unitPrice.equals("") ? "0" : unitPrice;
        params.put("freight", freight);
        params.put("unitprice", unitPrice);
        HttpRequestTask task = new HttpRequestTask(args[0],
                2, params, "jany",
                1);
        try {
            activity.response = task.request();
            if (null == activity.response) {
                return -3;// connection error
            }
            int isok = activity.response.getInt("isok");
            return isok;
        } catch (JSONException e) {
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
        // 1, -1 and -2 reload the quote; 0 and -3 only toast, and any other code shows nothing.
        if (result == 0) {
            activity.toaster.show("报价失败，服务器出错！");
        } else if (result == 1) {
            activity.toaster.show("报价成功！");
            activity.refreshQuote();
        } else if (result == -1) {
            activity.toaster.show("报价反馈失败，该询盘产品报价状态已更新！");
            activity.refreshQuote();
        } else if (result == -2) {
            activity.toaster.show("信息解析错误！");
            activity.refreshQuote();
        } else if (result == -3) {
            activity.toaster.show("连接错误，请检查您的网络连接");
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
