/*
 * Opens a one-to-one chat with the contact held on the inquiry detail page. It passes the
 * activity's status as userId, and fileName3, fileName2 and fileName1 as account, nickname and
 * phone.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.R;
import com.app.social.OneToOneChatActivity;

class UrgentChatClickListener implements View.OnClickListener {
    final InquiryDetailActivity activity;
    
    UrgentChatClickListener(InquiryDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OneToOneChatActivity.class);
        intent.putExtra("userId",  activity.status);
        intent.putExtra("account", activity.fileName3);
        intent.putExtra("nickName", activity.fileName2);
        intent.putExtra("phone", activity.fileName1);
        
        // The info extra is a JSON-shaped string titled with the prefix plus the page title text;
        // its url is always empty.
        intent.putExtra("info", 
                "{\"title\":\"紧急求购信息：" + ((TextView) activity.findViewById(R.id.global_title_text)).getText().toString() +
                "\",\"url\":\"" + 
                "\"}");
        
        activity.startActivity(intent);
    }
}
