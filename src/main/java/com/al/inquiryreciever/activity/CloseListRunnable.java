/*
 * Closes the menu drawer, cancels the activity's timer and then reattaches the list's item click
 * listener.
 */
package com.al.inquiryreciever.activity;

class CloseListRunnable implements Runnable
{
    final InquiryRecieverActivity activity;
    
    CloseListRunnable(InquiryRecieverActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        activity.menuDrawer.closeMenu();
        activity.timer.cancel();
        activity.menuListView.setOnItemClickListener(activity.itemClickListener);
    }
}
