package com.al.widget;

/**
 * What shows a loading indicator while a request runs (HttpRequestTask, BaseAsyncTask); the
 * screens implement it.
 */
public interface LoadingDialog {
	void showLoading();

	void hideLoading();
}
