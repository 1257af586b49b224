/*
 * Scrolls the detail screen's view with id scroll back to its top-left corner. That view must be a
 * ScrollView or the cast throws.
 */
package com.al.inquiryreciever.activity;

import android.widget.ScrollView;

import com.app.R;

class ScrollResetRunnable implements Runnable
{
    final InquiryRecieverItemActivity activity;
    
    ScrollResetRunnable(InquiryRecieverItemActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        ( (ScrollView)activity.findViewById(R.id.scroll) ).scrollTo(0, 0);
    }
}
