/*
 * Opens OneToOneChatActivity from the inquiry detail screen. The contact values that
 * ParseDetailRunnable stored on the activity are passed as intent extras.
 */
package com.al.inquiryreciever.activity;

import android.content.Intent;
import android.view.View;

import com.app.social.OneToOneChatActivity;

class ChatClickListener implements View.OnClickListener
{
    final InquiryRecieverItemActivity activity;
    
    ChatClickListener(InquiryRecieverItemActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        // The extras are read when the tap happens, so they carry whatever those activity fields
        // hold at that moment.
        Intent intent = new Intent(activity, OneToOneChatActivity.class);
        intent.putExtra("userId", activity.statusCode);
        intent.putExtra("account", activity.firstLabel);
        intent.putExtra("nickName", activity.secondLabel);
        activity.startActivity(intent);
    }
}
