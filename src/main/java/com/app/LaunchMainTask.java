/*
 * Opens MainActivity and finishes the loading activity, so Back from the main screen does not
 * return to it.
 */
package com.app;

import android.content.Intent;

class LaunchMainTask implements Runnable {
	final MainLoadActivity activity;

	LaunchMainTask(MainLoadActivity a) {
		activity = a;
	}

	public void run() {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
