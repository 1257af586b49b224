/*
 * A Handler that adds no behavior: every message goes straight to the default Handler handling.
 */
package com.al.inquiryrelease.activity;

import android.os.Handler;
import android.os.Message;

class EmptyHandler extends Handler
{

    EmptyHandler()
    {
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
    }
}
