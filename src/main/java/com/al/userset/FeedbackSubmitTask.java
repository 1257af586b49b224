/*
 * AsyncTask that posts the feedback text as the info parameter in the background and reduces the
 * reply to an int code. That code is the server's isok, or -104 when the request or parsing
 * throws. onPostExecute then closes the form on 1, or re-enables the submit button on any other
 * code.
 */
package com.al.userset;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Posts the feedback text; on success the form closes, otherwise the button is enabled again.
 */
class FeedbackSubmitTask extends AsyncTask<String, Void, Integer> {
	final UserFeedbackActivity activity;
	private final View button;

	FeedbackSubmitTask(UserFeedbackActivity activity, View button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	protected Integer doInBackground(String... params) {
		Map map = new HashMap();
		map.put("info", params[0]);
		try {
			JSONObject json = new HttpRequestTask(AppConfig.baseUrl + "android_index/globaladdFeedback.htmls", 2, map, "feedback", 0).request();
			// A reply without isok throws here and so also ends as -104.
			return json.getInt("isok");
		} catch (Exception e) {
			e.printStackTrace();
			return -104;
		}
	}

	@Override
	protected void onPostExecute(Integer isok) {
		// The Integer is unboxed here, and any code other than 1 counts as a failure.
		if (isok == 1) {
			Toast.makeText(activity.getApplicationContext(), "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			// Only codes below -100, such as the -104 above, show the connection error; other
			// codes such as 0 get the retry-later message.
			Toast.makeText(activity.getApplicationContext(), isok < -100 ? "连接错误，请检查您的网络连接" : "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
			button.setEnabled(true);
		}
	}
}
