/*
 * Posts one quote in the background and reports the server's outcome in a toast. The input order
 * is inquiry id, product id, unit price, freight. sendQuote maps these to request fields and reads
 * the "isok" integer from the reply. showResult then turns that code into a message on the UI
 * thread.
 */
package com.al.index.sortsearch;

import android.os.AsyncTask;
import android.widget.Toast;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class SendQuoteTask extends AsyncTask<String, Void, Integer> {
	final InquiryDetailActivity activity;
	SendQuoteTask(InquiryDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	protected Integer doInBackground(String... params) {
		return sendQuote(params);
	}
	@Override
	protected void onPostExecute(Integer result) {
		showResult(result);
	}
	protected Integer sendQuote(String... params) {
		// The result stays -2 when the reply cannot be parsed, and showResult reports that as a
		// parse error.
		Integer result = -2;
		Map args = new HashMap();
		try {
			args.put("inquiryId", params[0]);
			args.put("inquiryProductId", params[1]);
			// params[3] fills freight and params[2] fills unitprice; an empty string is sent as
			// "0".
			args.put("freight", params[3].equals("") ? "0" : params[3]);
			args.put("unitprice", params[2].equals("") ? "0" : params[2]);
			HttpRequestTask task = new HttpRequestTask(
					new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("android_inquiry_s/sendQuote.htmls").toString(),
					2,
					args,
					"",
					1);
			result = task.request().getInt("isok");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	protected void showResult(Integer result) {
		String resultText = null;
		// Only -1 (duplicate quote), 1 (success) and -2 map to a message; any other code leaves
		// resultText null.
		if (result == -1) {
			resultText = "报价失败，不能重复报价";
		} else if (result == 1) {
			resultText = "报价成功！";
		} else if (result == -2) {
			resultText = "信息解析错误！";
		}
		Toast.makeText(activity.getApplicationContext(), resultText, Toast.LENGTH_SHORT).show();
	}
}
