/*
 * Click handler that returns the user to the main screen on its first tab. It works from either an
 * Activity or a Fragment host, and each constructor sets one of the two fields and leaves the
 * other null.
 */
package com.al.index.usercenter.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.app.MainActivity;

/**
 * The "icon_show" button of a FootBarView: back to the home tab of the main screen.
 */
public class IconClickListener implements View.OnClickListener {
	private final Activity activity;
	private final Fragment fragment;

	public IconClickListener(Activity activity) {
		this.activity = activity;
		this.fragment = null;
	}

	public IconClickListener(Fragment fragment) {
		this.activity = null;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The host is looked up at click time, so a fragment listener uses whatever activity the
		// fragment is attached to when tapped.
		Activity host = activity != null ? activity : fragment.getActivity();
		MainActivity.switchTab(0);
		host.startActivity(new Intent(host, MainActivity.class));
	}
}
