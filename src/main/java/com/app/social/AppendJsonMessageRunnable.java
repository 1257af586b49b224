/*
 * Turns a received JSON object into a chat message, appends it to the chat activity's list,
 * refreshes the adapter and scrolls to the newest row. Because it updates views, it has to run on
 * the UI thread.
 */
package com.app.social;

import com.al.social.entity.OneToOneMessage;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

class AppendJsonMessageRunnable implements Runnable {
    final OneToOneChatActivity activity;

    private final JSONObject json;

    AppendJsonMessageRunnable(OneToOneChatActivity activity, JSONObject json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        OneToOneMessage im = JSON.parseObject(json.toJSONString(), OneToOneMessage.class);
        // The raw JSON text is kept as font info, which DeleteMessageClickListener and
        // VoiceFileDownloadTask use to find the stored database row.
        im.setFontInfo(json.toJSONString());
        activity.messages.add(im);
        activity.chatAdapter.notifyDataSetChanged();
        activity.messageList.setSelection(activity.messages.size() - 1);
    }
}
