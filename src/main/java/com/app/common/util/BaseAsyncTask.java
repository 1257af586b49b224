package com.app.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.al.widget.LoadingDialog;

/**
 * An action posted in the background: takes String params (the URL first), gives an Integer
 * result code, and shows the loading indicator while it runs.
 */
public abstract class BaseAsyncTask extends AsyncTask<String, Integer, Integer> {
	protected Context context;
	/** The context as the screen the task reports to. */
	protected Activity activity;
	protected LoadingDialog loadingDialog;

	public BaseAsyncTask(Context context, LoadingDialog loadingDialog) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.loadingDialog = loadingDialog;
	}

	@Override
	protected void onPreExecute() {
		if (loadingDialog != null) {
			loadingDialog.showLoading();
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (loadingDialog != null) {
			loadingDialog.hideLoading();
		}
	}

	@Override
	protected void onCancelled() {
		if (loadingDialog != null) {
			loadingDialog.hideLoading();
		}
	}
}
