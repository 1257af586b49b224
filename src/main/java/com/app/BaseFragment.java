/*
 * Lets a fragment show and hide the loading indicator through a screen: the one given by setHost
 * or setHostActivity, otherwise its activity if that is a BaseActivity. With neither, the calls do
 * nothing.
 */
package com.app;

import android.support.v4.app.Fragment;

/**
 * 页面中的分页：加载框由所在的界面显示。
 */
public class BaseFragment extends Fragment {
	private BaseActivity host;

	public void setHost(BaseActivity host) {
		this.host = host;
	}

	public void setHostActivity(BaseActivity host) {
		setHost(host);
	}

	/** The screen set as host, or else the one the fragment is in. */
	private BaseActivity host() {
		// Looked up on every call, so a fragment that is not attached and has no host set gets
		// null.
		return host != null ? host : getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
	}

	public void showLoading() {
		if (host() != null) {
			host().showLoading();
		}
	}

	public void hideLoading() {
		if (host() != null) {
			host().hideLoading();
		}
	}

	public void showProgress() {
		showLoading();
	}

	public void hideProgress() {
		hideLoading();
	}
}
