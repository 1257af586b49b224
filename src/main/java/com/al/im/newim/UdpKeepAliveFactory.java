/*
 * Supplies keep-alive messages for the UDP filter. A server "rq" string is recognised as a ping
 * and answered with "rp". Each answer records the current uptime as the UDP heartbeat time, which
 * IMEngine.checkUdp compares against 33,000 ms. getRequest returns null, so the client never pings
 * first, and isResponse always returns false.
 */
package com.al.im.newim;

import android.os.SystemClock;

import com.app.GoobleService;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;

class UdpKeepAliveFactory implements KeepAliveMessageFactory {

	final UdpConnector connector;

	UdpKeepAliveFactory(UdpConnector connector) {
		this.connector = connector;
	}
	@Override
	public Object getRequest(IoSession session) {

		System.out.println("getRequest");
		return null;
	}

	@Override
	public Object getResponse(IoSession session, Object request) {

		System.out.println("返回udp心跳");
		GoobleService.session.setUdpHeartbeatTime(SystemClock.elapsedRealtime());

		return "rp";
	}

	@Override
	public boolean isRequest(IoSession session, Object message) {

		// The comparison is exact, so only the decoded string "rq" counts as a ping.
		if (message.equals("rq")) {
			return true;
		}

		return false;
	}

	@Override
	public boolean isResponse(IoSession session, Object message) {

		return false;
	}
}
