/*
 * Each thread tries one TCP connect with a 3-second timeout and passes a reachable address to the
 * shared LinkSeletcrProxy. It always increments the proxy's count exactly once, whether the
 * connect succeeds or fails.
 */
package com.lzy.sdk;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 探测一个代理地址: 能连上就交给 proxy, 结束时(成功或失败)计数加一
 */
final class SocketProbeThread extends Thread {

	// 连接超时(毫秒)
	private static final int TIMEOUT = 3000;

	private final LinkSeletcrProxy proxy;
	private final SocketInfo info;

	SocketProbeThread(LinkSeletcrProxy proxy, SocketInfo info) {
		this.proxy = proxy;
		this.info = info;
	}

	@Override
	public void run() {
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(info.getIp(), info.getPort()), TIMEOUT);
			proxy.offerSocket(info);
		} catch (Exception e) {
			// 连不上: 不提供结果
		} finally {
			try {
				socket.close();
			} catch (Exception e) {
			}
			// Locking on proxy keeps increments from concurrent probes from being lost.
			synchronized (proxy) {
				proxy.count++;
			}
		}
	}
}
