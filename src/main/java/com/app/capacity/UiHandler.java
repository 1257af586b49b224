/*
 * A Handler with default message handling, which the activity uses to post runnables.
 */
package com.app.capacity;

import android.os.Handler;
import android.os.Message;

class UiHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
