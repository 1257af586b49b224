/*
 * Tells the list adapter that its data changed so the list redraws. Run it on the UI thread, which
 * Android requires for adapter changes. listAdapter must be a BaseAdapter or the cast throws.
 */
package com.al.inquiryreciever.activity;

import android.annotation.SuppressLint;
import android.widget.BaseAdapter;

class NotifyAdapterRunnable implements Runnable
{
    final InquiryRecieverActivity activity;
    
    NotifyAdapterRunnable(InquiryRecieverActivity activity)
    {
        this.activity = activity;
    }
    
    @SuppressLint("NewApi")
    @Override
    public void run()
    {
        ( (BaseAdapter)activity.listAdapter ).notifyDataSetChanged();
    }
}
