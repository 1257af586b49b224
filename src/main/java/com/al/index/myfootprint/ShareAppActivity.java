/*
 * Shows the share screen and hands taps on its share_more button to ShareClickListener; update
 * ignores notifications.
 */
package com.al.index.myfootprint;

import android.os.Bundle;
import android.view.View;

import com.app.BaseActivity;
import com.app.R;

import java.util.Observable;

public class ShareAppActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before share_more can be found.
		this.setContentView(R.layout.share_app);

		this.setTitleText("推荐给好友");
		View shareBtn = this.findViewById(R.id.share_more);
		shareBtn.setOnClickListener(new ShareClickListener(this));
	}

	@Override
	public void update(Observable observable, Object data) {

	}
}
