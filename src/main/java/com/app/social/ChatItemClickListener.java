/*
 * Reacts to a tap on a chat row according to the message's child type. Type 7 plays a voice clip,
 * type 3 shows the image in a popup, and type 4 either opens a file already saved or starts
 * downloading it on the thread pool. Any other type does nothing. The voice case records the
 * tapped position in the activity, so ChatListScrollListener can follow the playing row while the
 * list scrolls.
 */
package com.app.social;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.app.common.util.FileIntentFactory;
import com.al.social.entity.OneToOneMessage;
import com.al.social.util.VoiceUtil;
import com.al.social.widget.ImagePopupWidget;
import com.al.common.util.http.ThreadPool;
import com.alibaba.fastjson.JSONObject;

class ChatItemClickListener implements AdapterView.OnItemClickListener {
    final OneToOneChatActivity activity;

    ChatItemClickListener(OneToOneChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View itemView, int position, long id) {
        final OneToOneMessage message = activity.messages.get(position);
        if (message.getChildType() == 7) {
            JSONObject json = JSONObject.parseObject(message.getInfo());
            // The two playVoice calls differ only in their last argument, which tells whether the
            // current user sent the message.
            if (message.getSendId() == GoobleService.session.getUserInfo().getUserId()) {
                VoiceUtil.instance.playVoice(json.getString("path"), (TextView) itemView.findViewById(R.id.social_chat_mesg_info), json, activity, true);
            } else {
                VoiceUtil.instance.playVoice(json.getString("path"), (TextView) itemView.findViewById(R.id.social_chat_mesg_info), json, activity, false);
            }
            activity.firstMessageId = position;
        } else if (message.getChildType() == 3) {
            // The image popup is created on first use and reused for later taps.
            if (activity.inputPanel == null) {
                activity.inputPanel = new ImagePopupWidget(activity);
            }
            activity.inputPanel.setImagePath(message.getInfo());
            activity.inputPanel.show(itemView);
        } else if (message.getChildType() == 4) {
            JSONObject json = JSONObject.parseObject(message.getInfo());
            // An isload of 1 marks a file already saved locally, with path pointing at the local
            // copy. Otherwise VoiceFileDownloadTask fetches the file, rewrites path and isload,
            // and refreshes the list.
            if (json.getIntValue("isload") == 1) {
                activity.startActivity(FileIntentFactory.createIntent(json.getString("path")));
            } else {
                ThreadPool.execute(new VoiceFileDownloadTask(this, json, message));
            }
        }
    }
}
