/*
 * Routes taps on the list screen's shared buttons to InquiryRecieverActivity by view id. The
 * cancel button reloads the list, and either of the other two ids opens the filter.
 */
package com.al.inquiryreciever.activity;

import android.view.View;

import com.app.R;

class ActionButtonClickListener implements View.OnClickListener
{
    final InquiryRecieverActivity activity;
    
    ActionButtonClickListener(InquiryRecieverActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        // Any id without a case falls to default and does nothing, so a new button needs its own
        // case here.
        switch (v.getId())
        {
            case R.id.global_cancel:
                activity.reloadList();
                break;
            case R.id.global_btn:
            case R.id.global_cancelorconfirm_btn:
                activity.openFilter();
                break;
            default:
                break;
        }
    }
}
