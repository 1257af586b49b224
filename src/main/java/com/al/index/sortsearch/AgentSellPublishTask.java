/*
 * Publishes a sale in two steps on a background thread: the form params are posted to create the
 * record, and when a file name was chosen the file at the activity's filePath is uploaded with the
 * id from the first reply. The loading indicator is shown before the work and hidden after it, and
 * the resulting string, suc or error, picks the toast and whether the activity finishes.
 */
package com.al.index.sortsearch;

import android.os.AsyncTask;
import android.widget.Toast;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http2.ImageUploader;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处库存发布
 */
class AgentSellPublishTask extends AsyncTask {
	final AgentSellPublish activity;

	AgentSellPublishTask(final AgentSellPublish activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Returns error for a null response, for a result field of error, or for any exception, and
	 * suc when the record is created, with or without a file.
	 */
	protected String upload(final String... params) {
		String result = "error";
		try {
			// 第一步，进行参数信息上传
			HttpRequestTask task = new HttpRequestTask(AppConfig.baseUrl
					+ "android_index/sellagentaddSell.htmls",
					2, activity.params, "savesell",
					0);
			JSONObject jsonObj = task.request();
			if (jsonObj == null) {
				return "error";
			} else if (!jsonObj.getString("result").equals("error")
					&& (!"".equals(activity.params.get("fileName")))) {
				// 第二步，进行文件上传，需要ID号信息，所以要进行两步操作
				ImageUploader imgUploader = new ImageUploader();
				final File file = new File(activity.filePath);
				// The id returned by the first request is added to params so the file upload is
				// sent along with the new record's id.
				activity.params.put("id", jsonObj.getString("result"));
				imgUploader
						.uploadFile(AppConfig.baseUrl
								+ "android_index/sellagentsaveFile.htmls",
								file, activity.params);
				result = "suc";
			} else if (!jsonObj.getString("result").equals("error")
					&& "".equals(activity.params.get("fileName"))) {
				return "suc";
			}
		} catch (final Exception e) {
			e.printStackTrace();
			result = "error";
		}
		return result;
	}

	public void showResult(final String result) {
		activity.hideLoading();
		if ("error".equals(result)) {
			Toast.makeText(activity.getApplicationContext(), "发布失败！",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.getApplicationContext(), "发布成功！",
					Toast.LENGTH_SHORT).show();
			activity.finish();
		}
		super.onPostExecute(result);
	}

	@Override
	protected Object doInBackground(final Object... params) {
		// The caller passes a String array to execute, so the varargs array can be cast back to
		// it.
		return this.upload((String[]) params);
	}

	@Override
	public void onPostExecute(final Object result) {
		this.showResult((String) result);
	}

	@Override
	public void onPreExecute() {
		activity.showLoading();
	}

}
