/*
 * Mutable ip and port pair; the port is an int, so it stays 0 until it is set.
 */
package com.lzy.sdk;

/**
 * 待探测的代理 ip 和端口
 */
public class SocketInfo {

	private String ip;

	private int port;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}
}
