/*
 * Handles events on the TCP connector's sessions. Each received string is parsed as JSON and
 * routed through the shared MessageRouter. Opening a session records the TCP heartbeat time,
 * registers the session with IMEngine and immediately sends a log-in. That is a type-100 log-in
 * with account and password when no IM identity is cached, and a type-101 one carrying the
 * identity otherwise. Closing a session clears the engine's session reference.
 */
package com.al.im.newim;

import android.os.SystemClock;

import com.app.GoobleService;
import com.al.im.MessageRouter;
import com.al.social.entity.NormalMessage;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

public class TcpIoHandler extends IoHandlerAdapter {

	private MessageRouter listener;

	public TcpIoHandler(MessageRouter listener) {
		this.listener = listener;
	}
	@Override
	public void messageReceived(IoSession session, Object message) {

		session.setAttribute("timestamp", Long.valueOf(SystemClock.elapsedRealtime()));
		// 消息内容可能含有用户密码，不输出
		System.out.println("TCP数据");
		// Parsing happens before routing, so a message that is not a JSON object throws here and
		// never reaches route.
		listener.route(session, JSON.parseObject(message.toString()));
		System.out.println("TCP数据完成");
	}

	@Override
	public void sessionClosed(IoSession session) {

		System.out.println("TCP会话关闭");
		IMEngine.ENGINE.setTcpSession(null);
	}

	@Override
	public void sessionOpened(IoSession session) {

		System.out.println("TCP会话打开...");
		GoobleService.session.setTcpHeartbeatTime(SystemClock.elapsedRealtime());
		// The session is registered before sending, so sendMesg finds it through getActiveSession
		// and writes directly instead of queuing a reconnect.
		IMEngine.ENGINE.setTcpSession(session);
		if (GoobleService.session.getImIdentity() == null) {
			// IMentity=null,则重新登录IM
			Map params = new HashMap();
			params.put("userAccount", GoobleService.session.getUserInfo().getAccount());
			params.put("userPassword", GoobleService.session.getPassword());
			params.put("userState", "1");

			// The reply to this type-100 log-in is handled by case 100 in MessageRouter.route.
			IMEngine.ENGINE.sendMesg(new NormalMessage("100",
					"app/login.htmls", params));
		} else {
			// IMentity!=null ,则省略Imlogin动作直接imfirst
			Map params = new HashMap();
			params.put("userAccount", GoobleService.session.getUserInfo().getAccount());
			params.put("imInentity", GoobleService.session.getImIdentity());
			params.put("userId",
					String.valueOf(GoobleService.session.getUserInfo().getUserId()));

			IMEngine.ENGINE.sendMesg(new NormalMessage("101",
					"app/login.htmls", params));
		}
	}
}
