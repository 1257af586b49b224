/*
 * Initializes the Baidu map SDK once, when the application process starts and before any activity
 * creates a MapView.
 */
package com.al.common.plug_in.baidumap;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;

public class Map_baidu_Application extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		SDKInitializer.initialize(this);
	}
}
