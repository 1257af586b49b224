package com.al.common.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.GoobleService;
import com.app.common.util.ConnectivityReceiver;
import com.al.im.newim.IMEngine;

/**
 * Screen on/off broadcasts: when the screen comes on with a user logged in and a network, the IM
 * connection is checked (it may have dropped while the phone slept).
 */
public class ScreenOpenReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) && GoobleService.session.getUser() != null
				&& ConnectivityReceiver.getNetworkType() != -1) {
			IMEngine.ENGINE.checkTcp();
		}
	}
}
