/*
 * Plain public-field holder; the ports are strings, so callers must parse them.
 */
package com.lzy.sdk;

/**
 * 代理地址: ip 和至多三个端口(空表示不用)
 */
public class AgentAddress {

	public String ip;

	public String port1;

	public String port2;

	public String port3;
}
