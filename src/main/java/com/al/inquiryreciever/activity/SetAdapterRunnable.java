/*
 * Builds a new InquiryListAdapter over activity.items and sets it on the list. It also stores the
 * adapter in listAdapter, which NotifyAdapterRunnable later casts and notifies. statusView's id is
 * passed as the adapter's last argument.
 */
package com.al.inquiryreciever.activity;

import com.al.inquiryreciever.adapter.InquiryListAdapter;

class SetAdapterRunnable implements Runnable
{
    final InquiryRecieverActivity activity;
    
    SetAdapterRunnable(InquiryRecieverActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        activity.listAdapter = new InquiryListAdapter(activity, activity.items, activity.inflater,
                activity.statusView.getId());
        activity.inquiryListView.setAdapter(activity.listAdapter);
    }
}
