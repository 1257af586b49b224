/*
 * Shows the search_all layout titled as the recently viewed screen; update ignores every
 * notification.
 */
package com.al.index.myfootprint;

import android.os.Bundle;

import com.app.BaseActivity;
import com.app.R;

import java.util.Observable;

public class MyCollectActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.search_all);

		this.setTitleText("最近浏览");
	}

	@Override
	public void update(Observable observable, Object data) {

	}

}
