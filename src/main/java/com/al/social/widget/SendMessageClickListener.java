/*
 * Sends the chat input as one-to-one messages when the send button is tapped, and ignores input
 * that is only whitespace. Pending inputText, if any, goes out first as a child type 9 message and
 * is cleared. The edit text content then goes out as child type 1. Each message names the session
 * user as sender and the peer account and id as receiver, and is cached through MessageSender
 * before the IM engine sends it.
 */
package com.al.social.widget;

import android.view.View;

import com.app.GoobleService;
import com.app.common.util.DateUtil;
import com.al.im.newim.IMEngine;
import com.al.social.entity.OneToOneMessage;

import java.util.Date;

class SendMessageClickListener implements View.OnClickListener {
    final ChatInputPanel chatInputPanel;
    private final String account;
    private final int userId;
    private final MessageSender menu;

    SendMessageClickListener(ChatInputPanel chatInputPanel, String account, int userId, MessageSender menu) {
        this.chatInputPanel = chatInputPanel;
        this.account = account;
        this.userId = userId;
        this.menu = menu;
    }

    public void onClick(View v) {
        // trim makes "   " count as empty, but a non-blank message is sent with its spaces kept.
        if ("".equals(this.chatInputPanel.messageEditText.getText().toString().trim())) {
            return;
        }

        // Because the blank check returns first, pending inputText is sent only together with
        // typed text; nulling it afterwards makes it go out once.
        if (this.chatInputPanel.inputText != null) {
            OneToOneMessage otMesg1 = new OneToOneMessage();
            otMesg1.setMesgTime(DateUtil.DATE_TIME_FORMAT.format(new Date()));
            otMesg1.setType(2);
            otMesg1.setIsSave(1);
            otMesg1.setReceiveAccount(this.account);
            otMesg1.setReceiveId(this.userId);
            otMesg1.setSendAccount(GoobleService.session.getUserInfo().getAccount());
            otMesg1.setSendName(GoobleService.session.getUserInfo().getName());
            otMesg1.setSendId(GoobleService.session.getUserInfo().getUserId());
            otMesg1.setHeadImg(GoobleService.session.getUserInfo().getHeadImg());
            otMesg1.setChildType(9);
            otMesg1.setInfo(this.chatInputPanel.inputText);
            // The message is cached before fontInfo is cleared and before it is sent; the typed
            // message below keeps the same order.
            this.menu.cacheMessage(otMesg1, this.account);
            otMesg1.setFontInfo("");
            IMEngine.ENGINE.sendMesg(otMesg1);
            this.chatInputPanel.inputText = null;
        }

        //缓存消息
        OneToOneMessage otMesg = new OneToOneMessage();
        otMesg.setMesgTime(DateUtil.DATE_TIME_FORMAT.format(new Date()));
        otMesg.setType(2);
        otMesg.setIsSave(1);
        otMesg.setReceiveAccount(this.account);
        otMesg.setReceiveId(this.userId);
        otMesg.setSendAccount(GoobleService.session.getUserInfo().getAccount());
        otMesg.setSendName(GoobleService.session.getUserInfo().getName());
        otMesg.setSendId(GoobleService.session.getUserInfo().getUserId());
        otMesg.setHeadImg(GoobleService.session.getUserInfo().getHeadImg());
        otMesg.setChildType(1);
        otMesg.setInfo(this.chatInputPanel.messageEditText.getText().toString());
        this.menu.cacheMessage(otMesg, this.account);

        otMesg.setFontInfo("");

        IMEngine.ENGINE.sendMesg(otMesg);


        // The field is cleared only after sending, because the message info above reads it.
        this.chatInputPanel.messageEditText.setText("");

    }
}
