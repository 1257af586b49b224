/*
 * Shows the launch layout and starts GoobleService. It then uses the handler to run LaunchMainTask
 * 1.5 seconds later on this screen's thread.
 */
package com.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * 启动界面：启动后台服务，稍后进入主界面。
 */
public class MainLoadActivity extends Activity {
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_load);
		startService(new Intent(this, GoobleService.class));
		handler.postDelayed(new LaunchMainTask(this), 1500);
	}
}
