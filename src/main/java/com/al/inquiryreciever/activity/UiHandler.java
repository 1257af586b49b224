/*
 * Adds nothing to Handler, because handleMessage only defers to the default handling.
 */
package com.al.inquiryreciever.activity;

import android.os.Handler;
import android.os.Message;

class UiHandler extends Handler
{
    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
    }
}
