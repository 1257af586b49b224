/*
 * Shows a short "added successfully" toast and then finishes the stranger-info screen.
 */
package com.app.social;

import android.widget.Toast;

class FriendAddedRunnable implements Runnable {
    final StrangerInfoActivity activity;

    FriendAddedRunnable(StrangerInfoActivity _activity) {
        activity = _activity;
    }

    public void run() {
        Toast.makeText(activity.getApplicationContext(), "添加成功！", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
