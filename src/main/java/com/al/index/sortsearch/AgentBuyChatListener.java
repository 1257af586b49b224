/*
 * Opens a one-to-one chat with a fixed purchasing-center account, passing the contact extras and
 * an info string built from the current page title.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.R;
import com.app.social.OneToOneChatActivity;

class AgentBuyChatListener implements View.OnClickListener {
    final AgentBuyDetailActivity activity;
    
    AgentBuyChatListener(AgentBuyDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OneToOneChatActivity.class);
        intent.putExtra("userId",  5591);
        intent.putExtra("account", "agentuser");
        intent.putExtra("nickName", "代采购中心");
        intent.putExtra("phone", "13000000000");
        
        // The info extra is a JSON-shaped string whose title is the prefix plus the text of
        // global_title_text; its url field is always empty.
        intent.putExtra("info", 
                "{\"title\":\"代采购信息：" + ((TextView) activity.findViewById(R.id.global_title_text)).getText().toString() +
                "\",\"url\":\"" + 
                "\"}");
        
        activity.startActivity(intent);
    }
}
