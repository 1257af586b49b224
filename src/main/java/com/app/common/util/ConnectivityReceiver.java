package com.app.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps the current network type from CONNECTIVITY_CHANGE broadcasts: a ConnectivityManager TYPE_*
 * value, or -1 with no connected network. Until the first broadcast the type is taken as mobile.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
	private static int networkType = ConnectivityManager.TYPE_MOBILE;

	public static int getNetworkType() {
		return networkType;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		networkType = info != null && info.isConnected() ? info.getType() : -1;
	}
}
