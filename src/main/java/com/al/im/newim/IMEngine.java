/*
 * A single enum instance owns one MessageRouter plus TCP and UDP connectors built around it, and
 * the rest of the IM code uses it as its entry point. checkTcp and checkUdp compare the last
 * heartbeat time in GoobleService.session with a threshold and, when it is exceeded, queue a
 * reopen on TaskExecutor. sendMesg writes JSON over the live TCP session. With no live session it
 * hands the message to a ReOpenTask, which reconnects and sends it after log-in.
 */
package com.al.im.newim;

import android.os.SystemClock;

import com.app.GoobleService;
import com.app.common.util.ConnectivityReceiver;
import com.al.im.MessageRouter;
import com.al.im.TaskExecutor;
import com.alibaba.fastjson.JSON;

import org.apache.mina.core.session.IoSession;

public enum IMEngine {

	ENGINE;

	private static final MessageRouter listener = new MessageRouter();

	private static final TcpConnector tcpConnector = new TcpConnector(listener);

	private static final UdpConnector udpConnector = new UdpConnector(listener);
	public void checkTcp() {
		// A network type of -1 skips the check entirely; any other value lets it run.
		if (ConnectivityReceiver.getNetworkType() != -1) {
			// Example: a last heartbeat at 100,000 ms of uptime and a current time of 170,000 ms
			// give 70,000, which exceeds 68,000, so a reopen is queued. elapsedRealtime keeps
			// counting during sleep and ignores wall-clock changes.
			if (SystemClock.elapsedRealtime() - GoobleService.session.getTcpHeartbeatTime() > 68000L) {
				System.out.println("重新打开TCP++++++");
				TaskExecutor.openTcpAsync();
			}
		}
	}

	public void checkUdp() {
		if (ConnectivityReceiver.getNetworkType() != -1) {
			if (SystemClock.elapsedRealtime() - GoobleService.session.getUdpHeartbeatTime() > 33000L) {
				System.out.println("重新打开UDP++++++");
				TaskExecutor.openUdpAsync();
			}
		}
	}
	public void closeTcp() {
		tcpConnector.closeSession();
	}

	public void closeUdp() {
		udpConnector.closeSession();
	}

	public MessageRouter getListen() {
		return listener;
	}
	public void openTcp() {
		closeTcp();
		// The port comes from the app.imTcpPort system property, defaulting to 11100.
		tcpConnector.connect(Integer.getInteger("app.imTcpPort", 11100));
	}

	public void openUdp() {
		// Without an IM identity, UDP is skipped and TCP is opened instead; its sessionOpened
		// handler then sends a full log-in.
		if (GoobleService.session.getImIdentity() != null) {
			udpConnector.connect(Integer.getInteger("app.imUdpPort", 11000));
		} else {
			openTcp();
		}
	}
	public void reOpenTcp(Object object) {
		tcpConnector.reconnect(Integer.getInteger("app.imTcpPort", 11100), object);
	}

	// 发送消息需要实体类,将实体类转换为json对象给服务器
	public synchronized void  sendMesg(Object object) {
		// Being synchronized keeps concurrent senders from interleaving the session lookup and the
		// write. getActiveSession already returns null for a disconnected session.
		IoSession ioSession = tcpConnector.getActiveSession();
		if (ioSession == null || !ioSession.isConnected()) {
			// ReOpenTask converts the message to JSON text in its constructor, before this method
			// returns.
			TaskExecutor.getExecutor().execute(new ReOpenTask(this, object));

		} else {

			ioSession.setAttribute("timestamp", Long.valueOf(SystemClock.elapsedRealtime()));
			ioSession.write(JSON.toJSON(object).toString());// 将实体类转换为json对象给服务器

		}
	}
	public void setTcpSession(IoSession session) {
		tcpConnector.setSession(session);
	}
	public void tcpCountDownLatch() {
		tcpConnector.releaseLatch();
	}
}
