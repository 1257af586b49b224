/*
 * Opens a UDP session to the same server host as the TCP side, using the same length-prefixed
 * UTF-8 codec and keep-alive scheme. Datagrams are handed to UdpSessionHandler with the shared
 * MessageRouter. connect closes any previous session, blocks up to 5 seconds and keeps the new
 * session only if the connection succeeds.
 */
package com.al.im.newim;

import com.app.GoobleService;
import com.al.im.MessageRouter;

import java.net.InetSocketAddress;
import java.nio.charset.Charset;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.prefixedstring.PrefixedStringCodecFactory;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler;
import org.apache.mina.transport.socket.DatagramSessionConfig;
import org.apache.mina.transport.socket.nio.NioDatagramConnector;

public class UdpConnector {// 与服务器建立UDP链接
	/**
	 * Unlike TcpConnector's static connector, this datagram connector belongs to each instance, so
	 * its filters are added once per UdpConnector.
	 */
	private NioDatagramConnector connector;

	private IoSession session;

	private MessageRouter listener;

	public UdpConnector(MessageRouter listener) {

		this.listener = listener;
		connector = new NioDatagramConnector();

		DefaultIoFilterChainBuilder filterChain = connector.getFilterChain();

		PrefixedStringCodecFactory codecFactory = new PrefixedStringCodecFactory(
				Charset.forName("UTF-8"));
		codecFactory.setEncoderMaxDataLength(Integer.MAX_VALUE);
		// 解码最大值要相同,不然会报错!
		codecFactory.setDecoderMaxDataLength(Integer.MAX_VALUE);

		filterChain.addLast("code", new ProtocolCodecFilter(codecFactory));

		KeepAliveFilter kmf = new KeepAliveFilter(new UdpKeepAliveFactory(this),
				IdleStatus.BOTH_IDLE, KeepAliveRequestTimeoutHandler.NOOP);
		kmf.setForwardEvent(true);
		filterChain.addLast("keep-alive", kmf);

		connector.setHandler(new UdpSessionHandler(listener));// 定义session处理器及消息监听

		DatagramSessionConfig dcfg = connector.getSessionConfig();
		// Datagram reads use a 1,024-byte buffer.
		dcfg.setReadBufferSize(1024);
	}
	public void closeSession() {
		if (session != null) {
			// close(true) closes immediately without flushing queued writes. The reference is kept
			// after closing and is replaced only by a successful connect.
			session.close(true);
		}
	}

	public void connect(int port) {
		closeSession();
		// The 5-second timeout is set again on every call, before connecting.
		connector.setConnectTimeoutMillis(5000L);
		ConnectFuture future = connector.connect(new InetSocketAddress(
				GoobleService.session.serverHost, port));// (ipaddress,port)
		future.awaitUninterruptibly();

		// If the attempt fails, the previous, now closed session stays in the field.
		if (future.isConnected()) {
			this.session = future.getSession();
		}
	}

}
