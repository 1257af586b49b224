/*
 * Background task that posts a quote reply. doInBackground gathers the quote id, product id,
 * freight and price from the owning QuoteListAdapter and returns a status code. onPostExecute then
 * reloads the quote list from page 0 and shows a message for that code.
 */
package com.al.inquiryrelease.adapter;

import android.content.Context;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;
import com.al.inquiryrelease.activity.InquiryReleaseQuoteActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class SendQuoteTask extends BaseAsyncTask {
	final QuoteListAdapter owner;

    public SendQuoteTask(QuoteListAdapter owner, Context context) {
        super(context, owner.progressDialog);
        this.owner = owner;
    }

	@Override
	protected Integer doInBackground(String... params) {
		Map data = new HashMap();
		// params[1] is the list position passed by the caller, and the id of that map entry
		// becomes quoteId.
		data.put("quoteId", "" + ((Map) owner.items.get(Integer.parseInt(params[1]))).get("id"));
		data.put("inquiryProductId", owner.productId);
		String freight = owner.freightEdit.getText().toString();
		String price = owner.unitPriceEdit.getText().toString();

		// Empty or lone "." freight is sent as "0", and an empty price is sent as "0".
		data.put("freight",  (freight.equals("")||freight.equals("."))?"0":freight);
		data.put("price", (price.equals(""))?"0":price);
		HttpRequestTask requestTask=new HttpRequestTask(params[0],
				2, data, "sender", 1);
		try {

			owner.extraJson = requestTask.request();
			// The result is the server's isok value, -3 when no response object came back, or -2
			// when isok cannot be read.
			return (owner.extraJson != null) ?( owner.extraJson.getInt("isok")):-3;
		} catch (JSONException e) {
			e.printStackTrace();
			return -2;
		}

	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		((InquiryReleaseQuoteActivity) context).setCurrentPage(0);
		((InquiryReleaseQuoteActivity) context).loadQuotes("getquotelist");
		if (result == 0) {
            ((InquiryReleaseQuoteActivity) context).showMessage("反馈报价失败，服务器出错！");
		} else if (result == 1) {
            ((InquiryReleaseQuoteActivity) context).showMessage("报价反馈成功！");
		} else if (result == -1) {
            ((InquiryReleaseQuoteActivity) context).showMessage("报价反馈失败，该询盘产品报价状态已更新！");
		} else if (result == -2) {
            ((InquiryReleaseQuoteActivity) context).showMessage("信息解析错误！");
		} else if (result == -3) {
            ((InquiryReleaseQuoteActivity) context).showMessage("GlobalData.connecterror");
		}

	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
