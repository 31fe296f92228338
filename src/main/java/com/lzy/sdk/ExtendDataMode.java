/*
 * Response holder that pairs a string status code with a Data payload.
 */
package com.lzy.sdk;

/**
 * 扩展配置(代理地址和域名)返回, code "1" 为成功
 */
public class ExtendDataMode {

	public String code;

	public Data data;
}
