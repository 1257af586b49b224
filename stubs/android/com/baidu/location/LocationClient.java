/*
 * Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry): the device's position
 * comes from the setting app.location ("<lat>,<lng>", default a point in Zhengzhou); start() delivers a fix on
 * the main thread at once and then every scan span (>= 1000 ms), until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private final Runnable locate = new Locate(this);

	public LocationClient(Context context) {
	}

	static BDLocation currentLocation() {
		String[] parts = System.getProperty("app.location", "34.757975,113.665412").split(",");
		return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), 30f);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started)
			return;
		started = true;
		handler.post(locate);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(locate);
	}

	/** Hands the current fix to the listeners and comes again after the scan span while started. */
	private static final class Locate implements Runnable {
		private final LocationClient client;

		Locate(LocationClient client) {
			this.client = client;
		}

		public void run() {
			BDLocation location = currentLocation();
			for (BDLocationListener l : new ArrayList<BDLocationListener>(client.listeners))
				l.onReceiveLocation(location);
			if (client.started && client.option.scanSpan >= 1000)
				client.handler.postDelayed(this, client.option.scanSpan);
		}
	}
}
