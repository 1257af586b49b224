/*
 * Configures one shared NIO socket connector with a UTF-8 length-prefixed string codec, a
 * keep-alive filter that answers "rq" with "rp", and TcpIoHandler, then opens sessions to
 * GoobleService.session.serverHost. connect blocks until the attempt ends and leaves the session
 * field to be set by TcpIoHandler.sessionOpened through IMEngine. reconnect serves the
 * send-after-reconnect path. It blocks for the connection and waits up to 10 seconds on a latch
 * that a type-101 reply releases. It then writes the triggering message followed by anything held
 * in pending.
 */
package com.al.im.newim;

import android.os.SystemClock;

import com.app.GoobleService;
import com.al.im.MessageRouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.prefixedstring.PrefixedStringCodecFactory;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class TcpConnector {

	/**
	 * The connector is static, so filters, handler and settings live on one object; IMEngine
	 * builds a single TcpConnector.
	 */
	private static final NioSocketConnector connector = new NioSocketConnector();

	/**
	 * This field is set through setSession when TcpIoHandler sees a session open and cleared to
	 * null when it closes. reconnect also assigns it.
	 */
	private IoSession session;

	/**
	 * connecting is true only inside reconnect, between starting an attempt and finishing it.
	 */
	private boolean connecting = false;

	/**
	 * pending holds objects to be written with toString after the next successful reconnect. It is
	 * emptied after each flush.
	 */
	private List pending = new ArrayList();

	private MessageRouter listener;

	public TcpConnector(MessageRouter listener) {
		this.listener = listener;
		DefaultIoFilterChainBuilder filterChain = connector.getFilterChain();

		PrefixedStringCodecFactory codecFactory = new PrefixedStringCodecFactory(
				Charset.forName("UTF-8"));
		codecFactory.setEncoderMaxDataLength(Integer.MAX_VALUE);// 这里必须设置序列化的最大值,不然分片包在序列化的时候会抛出异常
		// The decode limit matches the encode limit, so messages of any length the encoder accepts
		// can be decoded.
		codecFactory.setDecoderMaxDataLength(Integer.MAX_VALUE);

		filterChain.addLast("code", new ProtocolCodecFilter(codecFactory));

		// getRequest returns null, so the client never sends pings of its own; it only answers
		// server "rq" messages. NOOP means a timed-out ping triggers no action.
		KeepAliveFilter kmf = new KeepAliveFilter(new TcpKeepAliveFactory(this),
				IdleStatus.BOTH_IDLE, KeepAliveRequestTimeoutHandler.NOOP);
		// With forward events on, idle events also reach TcpIoHandler instead of being consumed by
		// the filter.
		kmf.setForwardEvent(true);
		filterChain.addLast("keep-alive", kmf);

		connector.setHandler(new TcpIoHandler(listener));
		// 设置链接超时时间
		connector.setConnectTimeoutMillis(8000L);
		SocketSessionConfig cfg = connector.getSessionConfig();
		cfg.setKeepAlive(true);
		cfg.setReadBufferSize(2048);
		// 100*1024 gives a 102,400-byte receive buffer and 10*1024 a 10,240-byte send buffer.
		// MINA's write timeout is in seconds, so writes time out after 30 s.
		cfg.setReceiveBufferSize(100 * 1024);
		cfg.setSendBufferSize(10 * 1024);
		cfg.setWriteTimeout(30);

	}

	/**
	 * A new latch is made for each reconnect. It stays null until the first one.
	 */
	private CountDownLatch latch;

	public void closeSession() {
		if (session != null) {
			// close(false) lets queued writes flush before the connection closes. The field is
			// cleared at once, so getActiveSession reports no session from then on.
			session.close(false);
			session = null;
		}
	}

	public void connect(int port) {
		ConnectFuture future = connector.connect(new InetSocketAddress(
				GoobleService.session.serverHost, port));
		// This blocks the caller up to the 8-second connect timeout. The outcome is only logged,
		// because sessionOpened stores the session.
		future.awaitUninterruptibly();

		if (future.isConnected()) {
			System.out.println("开启tcp链接");
		} else {
			System.out.println("开启tcp链接失败");
		}
	}
	public synchronized void reconnect(int port, Object object) {
		// Because the method is synchronized, a second caller waits for the first attempt to
		// finish rather than seeing connecting as true.
		if (connecting) {
			pending.add(object);
		} else {
			connecting = true;
			// Made before connecting: the log-in reply that releases it may come before connect
			// returns.
			createLatch();
			ConnectFuture future = connector.connect(new InetSocketAddress(
					GoobleService.session.serverHost, port));
			future.awaitUninterruptibly();
			if (future.isConnected()) {
				connecting = false;
				System.out.println("重新开启tcp链接");

				// Only a type-101 reply counts the latch down, through IMEngine.tcpCountDownLatch.
				// Without one, the wait ends after 10 seconds and the writes go ahead anyway. An
				// interrupt also ends the wait early.
				try {
					// 最多阻塞10秒钟，等待IM登录响应
					latch.await(10L, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// The session is taken from the future even if sessionOpened already set it, so
				// the writes go over the connection just made.
				this.session = future.getSession();
				if (session != null) {

					// object is the JSON string built by ReOpenTask, so toString returns it
					// unchanged.
					session.write(object.toString());
					for (Object b : pending) {
						session.write(b.toString());
					}
					pending.clear();
				}
			} else {
				// On failure, a JSON object with type -1 is dispatched through
				// GoobleService.messageNotifier, and the message that triggered the reconnect is
				// not sent.
				JSONObject jsonObject = JSON.parseObject("{'type':'-1'}");
				GoobleService.messageNotifier.dispatch(jsonObject);
				System.out.println("重新开启tcp链接失败");
			}
			connecting = false;
		}
	}
	public void setSession(IoSession session) {
		this.session = session;
		if (session != null) {

			this.session.setAttribute("timestamp", System.currentTimeMillis());
		}
	}
	public IoSession getActiveSession() {
		// Returns null for an absent or disconnected session. A live session gets its timestamp
		// refreshed as a side effect of the lookup.
		if (session != null && session.isConnected()) {
			session.setAttribute("timestamp", Long.valueOf(SystemClock.elapsedRealtime()));
			return session;
		}
		return null;
	}

	public void createLatch() {
		// 计数为1
		latch = new CountDownLatch(1);
	}

	public void releaseLatch() {

		// This does nothing before the first reconnect has made a latch. A countdown on a latch
		// already at zero has no effect.
		if(latch != null) {

			latch.countDown();
		}
	}
}
