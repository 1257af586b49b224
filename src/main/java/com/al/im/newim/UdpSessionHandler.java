/*
 * Handles the IM client's MINA UDP session. On open it writes an identifying string built from the
 * shared GoobleService session's unique id, user id and account. On each message it refreshes that
 * session's last-active time and passes the parsed JSON object to the MessageRouter given at
 * construction.
 */
package com.al.im.newim;

import android.os.SystemClock;

import com.app.GoobleService;
import com.al.im.MessageRouter;
import com.alibaba.fastjson.JSON;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

public class UdpSessionHandler extends IoHandlerAdapter {
    private MessageRouter dispatcher;

    public UdpSessionHandler(MessageRouter dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void messageReceived(IoSession session, Object message) {
        System.out.println("udp数据"+message.toString());
        // The last-active time is stamped before parsing, so a received message counts as activity
        // even when JSON.parseObject throws on it.
        GoobleService.session.setLastActiveTime(SystemClock.elapsedRealtime());
        dispatcher.route(session, JSON.parseObject(message.toString()));
    }


    @Override
    public void sessionClosed(IoSession session) {
        System.out.println("udp 会话关闭");

    }

    @Override
    public void sessionOpened(IoSession session) {
        session.write("{\'unique_id\':\'" + GoobleService.session.getUniqueId() + "\',\'type\':\'app\',\'user_id\':\'"
                + GoobleService.session.getUser().getUserId() + "\',\'userAccount\':\'" + GoobleService.session.getUser().getAccount() + "\'}");
        GoobleService.session.setLastActiveTime(SystemClock.elapsedRealtime());
        System.out.println("udp 会话打开");
    }
}
